/*
 * Holds typed references to the views of the booking_completed layout so callers can reach them
 * without findViewById. Callers get an instance from one of the static inflate methods, which
 * inflate the layout and build the binding in one step, or from bind, which attaches a binding to
 * a view already inflated from that layout. Every path ends in DataBindingUtil with
 * R.layout.booking_completed. The overloads without a component argument pass the process-wide
 * default component instead. Two fields, comments and minimap, hold bindings of included layouts
 * rather than views.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the booking_completed layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class BookingCompletedBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout bookingCompletedScreen;
    @NonNull
    public final CustomTextView bookingConfirmationButtonLabel;
    @NonNull
    public final CustomButton bttFinishBooking;
    /**
     * Binding of the included comments frame; its own views, such as the txtComments text field,
     * are reached through it.
     */
    @NonNull
    public final BookingCompletedCommentsFrameBinding comments;
    @NonNull
    public final RelativeLayout mainContainer;
    /**
     * Binding of the included minimap layout, reached the same way as comments.
     */
    @NonNull
    public final MinimapUiEntitiesBinding minimap;
    @NonNull
    public final RelativeLayout pickupButton;
    @NonNull
    public final LinearLayout rating;
    @NonNull
    public final CustomTextView ratingText1;
    @NonNull
    public final CustomTextView ratingText2;
    @NonNull
    public final CustomTextView ratingText3;
    @NonNull
    public final CustomTextView ratingText4;
    @NonNull
    public final CustomTextView ratingText5;
    @NonNull
    public final CustomTextView txtBookingConfirmedText;
    @NonNull
    public final CustomTextView txtRateYourRide;

    /**
     * Only a concrete subclass calls this, after it has located every view. localFieldCount goes
     * unchanged to ViewDataBinding, which sizes its table of observed fields from it. The
     * remaining arguments are stored in the order they are declared.
     */
    protected BookingCompletedBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout bookingCompletedScreen,
            CustomTextView bookingConfirmationButtonLabel,
            CustomButton bttFinishBooking,
            BookingCompletedCommentsFrameBinding comments,
            RelativeLayout mainContainer,
            MinimapUiEntitiesBinding minimap,
            RelativeLayout pickupButton,
            LinearLayout rating,
            CustomTextView ratingText1,
            CustomTextView ratingText2,
            CustomTextView ratingText3,
            CustomTextView ratingText4,
            CustomTextView ratingText5,
            CustomTextView txtBookingConfirmedText,
            CustomTextView txtRateYourRide) {
        super(bindingComponent, root, localFieldCount);
        this.bookingCompletedScreen = bookingCompletedScreen;
        this.bookingConfirmationButtonLabel = bookingConfirmationButtonLabel;
        this.bttFinishBooking = bttFinishBooking;
        this.comments = comments;
        this.mainContainer = mainContainer;
        this.minimap = minimap;
        this.pickupButton = pickupButton;
        this.rating = rating;
        this.ratingText1 = ratingText1;
        this.ratingText2 = ratingText2;
        this.ratingText3 = ratingText3;
        this.ratingText4 = ratingText4;
        this.ratingText5 = ratingText5;
        this.txtBookingConfirmedText = txtBookingConfirmedText;
        this.txtRateYourRide = txtRateYourRide;
    }

    @NonNull
    public static BookingCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null until the app installs a default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters. A null root inflates a detached view.
        return android.databinding.DataBindingUtil.<BookingCompletedBinding>inflate(inflater, R.layout.booking_completed, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the result is always detached and the caller must add
        // binding.getRoot() to a container itself.
        return android.databinding.DataBindingUtil.<BookingCompletedBinding>inflate(inflater, R.layout.booking_completed, null, false, bindingComponent);
    }

    public static BookingCompletedBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BookingCompletedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Reuses or creates the binding for a view already inflated from booking_completed; the
        // cast holds only if the view came from that layout.
        return (BookingCompletedBinding)bind(bindingComponent, view, R.layout.booking_completed);
    }
}
