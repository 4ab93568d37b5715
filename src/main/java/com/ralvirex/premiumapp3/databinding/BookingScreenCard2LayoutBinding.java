/*
 * Gives typed access to the three id-bearing views of the booking_screen_card2_layout resource. It
 * can either inflate that resource or wrap a view tree already inflated from it. Each overload
 * without a DataBindingComponent supplies DataBindingUtil's default component and forwards to the
 * sibling that takes one. Those siblings hand the layout id to the data binding library, which
 * returns the concrete subclass. That subclass finds the views and passes them to the protected
 * constructor, so the final view fields keep the same views for the binding's whole life.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the booking_screen_card2_layout layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class BookingScreenCard2LayoutBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout bttPickupDate;
    @NonNull
    public final TextView imgPlane;
    @NonNull
    public final TextView txtPickupDate;

    /**
     * Only subclasses call this, after they have located every view; localFieldCount tells the
     * base class how many observable fields to watch.
     */
    protected BookingScreenCard2LayoutBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout bttPickupDate,
            TextView imgPlane,
            TextView txtPickupDate) {
        // The base class must be set up with the root view and component before the view fields
        // are assigned.
        super(bindingComponent, root, localFieldCount);
        this.bttPickupDate = bttPickupDate;
        this.imgPlane = imgPlane;
        this.txtPickupDate = txtPickupDate;
    }

    @NonNull
    public static BookingScreenCard2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingScreenCard2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only lends layout parameters and the inflated tree is
        // not added to it.
        return android.databinding.DataBindingUtil.<BookingScreenCard2LayoutBinding>inflate(inflater, R.layout.booking_screen_card2_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingScreenCard2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingScreenCard2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the root view detached, so the caller must
        // add it to a container.
        return android.databinding.DataBindingUtil.<BookingScreenCard2LayoutBinding>inflate(inflater, R.layout.booking_screen_card2_layout, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a tree inflated from booking_screen_card2_layout.
     */
    public static BookingScreenCard2LayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BookingScreenCard2LayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the library returns a binding of another type for
        // this view.
        return (BookingScreenCard2LayoutBinding)bind(bindingComponent, view, R.layout.booking_screen_card2_layout);
    }
}
