/*
 * Gives typed access to the three text views of the booking_list_item layout, built either by
 * inflating that layout or by binding a view already inflated from it. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the overload that takes one. Those overloads hand the layout id to the data binding library,
 * which creates the concrete subclass; that subclass fills the final view fields once, through the
 * protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the booking_list_item layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class BookingListItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtPickup;
    @NonNull
    public final TextView txtStatus;

    /**
     * Only subclasses call this, passing views already found in the inflated tree; the fields are
     * final, so they cannot be repointed to other views after construction.
     */
    protected BookingListItemBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            TextView txtDate,
            TextView txtPickup,
            TextView txtStatus) {
        super(bindingComponent, root, localFieldCount);
        this.txtDate = txtDate;
        this.txtPickup = txtPickup;
        this.txtStatus = txtStatus;
    }

    @NonNull
    public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BookingListItemBinding>inflate(inflater, R.layout.booking_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BookingListItemBinding>inflate(inflater, R.layout.booking_list_item, null, false, bindingComponent);
    }

    public static BookingListItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from the booking_list_item layout, because the binding built for it is
     * cast straight to this type.
     */
    public static BookingListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BookingListItemBinding)bind(bindingComponent, view, R.layout.booking_list_item);
    }
}
