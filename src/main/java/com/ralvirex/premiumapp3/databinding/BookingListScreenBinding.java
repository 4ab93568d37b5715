/*
 * Gives typed access to the booking_list_screen layout: three RelativeLayout containers, a
 * RecyclerView, a text view for when there are no bookings, and a nested binding for the included
 * minimap_ui_entities layout. Overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the overloads that take one. Those pass the layout id to the
 * data binding library, which creates the concrete subclass; that subclass fills every final field
 * once through the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the booking_list_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class BookingListScreenBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout bookingListScreen;
    @NonNull
    public final RecyclerView bookingRecyclerView;
    @NonNull
    public final RelativeLayout mainContainer;
    /**
     * This field holds the binding of an included layout, not a view, so callers reach the
     * minimap's own views through its fields.
     */
    @NonNull
    public final MinimapUiEntitiesBinding minimap;
    @NonNull
    public final RelativeLayout nextBooking;
    @NonNull
    public final TextView txtNoBookings;

    /**
     * Only subclasses call this. localFieldCount counts the observed slots the base class tracks,
     * and the concrete subclass passes 1 here for the minimap.
     */
    protected BookingListScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout bookingListScreen,
            RecyclerView bookingRecyclerView,
            RelativeLayout mainContainer,
            MinimapUiEntitiesBinding minimap,
            RelativeLayout nextBooking,
            TextView txtNoBookings) {
        super(bindingComponent, root, localFieldCount);
        this.bookingListScreen = bookingListScreen;
        this.bookingRecyclerView = bookingRecyclerView;
        this.mainContainer = mainContainer;
        this.minimap = minimap;
        this.nextBooking = nextBooking;
        this.txtNoBookings = txtNoBookings;
    }

    @NonNull
    public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BookingListScreenBinding>inflate(inflater, R.layout.booking_list_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BookingListScreenBinding>inflate(inflater, R.layout.booking_list_screen, null, false, bindingComponent);
    }

    public static BookingListScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from booking_list_screen, because the binding built for it is cast
     * straight to this type.
     */
    public static BookingListScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BookingListScreenBinding)bind(bindingComponent, view, R.layout.booking_list_screen);
    }
}
