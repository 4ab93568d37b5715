/*
 * Gives typed access to the booking_screen_bottom_frame layout: two RelativeLayout containers,
 * three buttons, four text views, and the nested bindings of the two included card layouts.
 * Overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the overloads that take one. Those pass the layout id to the data binding library, which creates
 * the concrete subclass; that subclass fills every final field once through the protected
 * constructor.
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
 * Binding for the booking_screen_bottom_frame layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class BookingScreenBottomFrameBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout bookingScreenBottomFrame;
    @NonNull
    public final RelativeLayout bookingScreenFooter;
    @NonNull
    public final Button bttNotesButton;
    @NonNull
    public final Button bttPlaceBooking;
    @NonNull
    public final Button bttPromotions;
    /**
     * The two card fields hold bindings of included layouts rather than views; each card's own
     * views are reached through that binding's fields.
     */
    @NonNull
    public final BookingScreenCard1LayoutBinding card1Layout;
    @NonNull
    public final BookingScreenCard2LayoutBinding card2Layout;
    @NonNull
    public final TextView promotionsTextView;
    @NonNull
    public final TextView txtGratuity;
    @NonNull
    public final TextView txtPromoOriginalQuote;
    @NonNull
    public final TextView txtQuote;

    /**
     * Only subclasses call this. The concrete subclass passes localFieldCount 2, one observed slot
     * for each card binding. The field order here differs from the slot order in the concrete
     * subclass, which maps them explicitly.
     */
    protected BookingScreenBottomFrameBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout bookingScreenBottomFrame,
            RelativeLayout bookingScreenFooter,
            Button bttNotesButton,
            Button bttPlaceBooking,
            Button bttPromotions,
            BookingScreenCard1LayoutBinding card1Layout,
            BookingScreenCard2LayoutBinding card2Layout,
            TextView promotionsTextView,
            TextView txtGratuity,
            TextView txtPromoOriginalQuote,
            TextView txtQuote) {
        super(bindingComponent, root, localFieldCount);
        this.bookingScreenBottomFrame = bookingScreenBottomFrame;
        this.bookingScreenFooter = bookingScreenFooter;
        this.bttNotesButton = bttNotesButton;
        this.bttPlaceBooking = bttPlaceBooking;
        this.bttPromotions = bttPromotions;
        this.card1Layout = card1Layout;
        this.card2Layout = card2Layout;
        this.promotionsTextView = promotionsTextView;
        this.txtGratuity = txtGratuity;
        this.txtPromoOriginalQuote = txtPromoOriginalQuote;
        this.txtQuote = txtQuote;
    }

    @NonNull
    public static BookingScreenBottomFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingScreenBottomFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BookingScreenBottomFrameBinding>inflate(inflater, R.layout.booking_screen_bottom_frame, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingScreenBottomFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingScreenBottomFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BookingScreenBottomFrameBinding>inflate(inflater, R.layout.booking_screen_bottom_frame, null, false, bindingComponent);
    }

    public static BookingScreenBottomFrameBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be inflated from booking_screen_bottom_frame, because the binding built for it
     * is cast straight to this type.
     */
    public static BookingScreenBottomFrameBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BookingScreenBottomFrameBinding)bind(bindingComponent, view, R.layout.booking_screen_bottom_frame);
    }
}
