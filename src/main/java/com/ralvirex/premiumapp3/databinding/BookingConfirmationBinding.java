/*
 * Exposes the views of the booking_confirmation layout as typed final fields, with an included
 * minimap layout reached through its own binding. The inflate overloads inflate
 * R.layout.booking_confirmation through DataBindingUtil and return the binding created for it.
 * bind attaches to a view already inflated from that layout. Overloads without a
 * DataBindingComponent pass DataBindingUtil's default, so the two forms behave alike unless a
 * default component has been installed.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the booking_confirmation layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class BookingConfirmationBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout bookingContainer;
    @NonNull
    public final Button bttClose;
    /**
     * Typed as a TextView, not a Button, so callers can only rely on TextView methods here.
     */
    @NonNull
    public final TextView bttFinishBooking;
    @NonNull
    public final Button bttPickupDetails;
    @NonNull
    public final Button bttPickupDetailsClose;
    @NonNull
    public final TextView icoPlane;
    @NonNull
    public final RelativeLayout mainContainer;
    /**
     * Binding of the included minimap layout. The concrete subclass observes it as local field 0
     * and runs its pending bindings during its own pass.
     */
    @NonNull
    public final MinimapUiEntitiesBinding minimap;
    @NonNull
    public final RelativeLayout rlPickupDetailsOverlay;
    @NonNull
    public final TextView txtBookingReference;
    @NonNull
    public final TextView txtChangeDestinationWarning;
    @NonNull
    public final TextView txtInstructions;
    @NonNull
    public final TextView txtThankYou;
    @NonNull
    public final TextView txtVendor;

    /**
     * localFieldCount is forwarded untouched; the subclass passes 1, for the one included binding
     * it observes.
     */
    protected BookingConfirmationBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout bookingContainer,
            Button bttClose,
            TextView bttFinishBooking,
            Button bttPickupDetails,
            Button bttPickupDetailsClose,
            TextView icoPlane,
            RelativeLayout mainContainer,
            MinimapUiEntitiesBinding minimap,
            RelativeLayout rlPickupDetailsOverlay,
            TextView txtBookingReference,
            TextView txtChangeDestinationWarning,
            TextView txtInstructions,
            TextView txtThankYou,
            TextView txtVendor) {
        super(bindingComponent, root, localFieldCount);
        this.bookingContainer = bookingContainer;
        this.bttClose = bttClose;
        this.bttFinishBooking = bttFinishBooking;
        this.bttPickupDetails = bttPickupDetails;
        this.bttPickupDetailsClose = bttPickupDetailsClose;
        this.icoPlane = icoPlane;
        this.mainContainer = mainContainer;
        this.minimap = minimap;
        this.rlPickupDetailsOverlay = rlPickupDetailsOverlay;
        this.txtBookingReference = txtBookingReference;
        this.txtChangeDestinationWarning = txtChangeDestinationWarning;
        this.txtInstructions = txtInstructions;
        this.txtThankYou = txtThankYou;
        this.txtVendor = txtVendor;
    }

    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent is null until the app installs a default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false gives a detached view that still carries layout
        // parameters suited to root.
        return android.databinding.DataBindingUtil.<BookingConfirmationBinding>inflate(inflater, R.layout.booking_confirmation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return android.databinding.DataBindingUtil.<BookingConfirmationBinding>inflate(inflater, R.layout.booking_confirmation, null, false, bindingComponent);
    }

    public static BookingConfirmationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BookingConfirmationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding for an existing booking_confirmation view; the cast assumes the view
        // was inflated from that layout.
        return (BookingConfirmationBinding)bind(bindingComponent, view, R.layout.booking_confirmation);
    }
}
