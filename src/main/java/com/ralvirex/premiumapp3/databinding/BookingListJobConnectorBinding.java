/*
 * Gives typed access to the booking_list_job_connector layout's two text views and its inner
 * RelativeLayout, built either by inflating the layout or by binding a view already inflated from
 * it. Overloads without a component argument fetch DataBindingUtil's default component and forward
 * to the overload that takes one. Those overloads pass the layout id to the data binding library,
 * which creates the concrete subclass; that subclass fills the final fields once through the
 * protected constructor.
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
 * Binding for the booking_list_job_connector layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class BookingListJobConnectorBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView jobAText;
    @NonNull
    public final TextView jobBText;
    /**
     * This is a nested container with its own id. It is a different view from the layout's root,
     * which the concrete subclass keeps privately.
     */
    @NonNull
    public final RelativeLayout journeyRelLayout;

    /**
     * Only subclasses call this, passing views already found in the inflated tree; the final
     * fields keep those views for the binding's life.
     */
    protected BookingListJobConnectorBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            TextView jobAText,
            TextView jobBText,
            RelativeLayout journeyRelLayout) {
        super(bindingComponent, root, localFieldCount);
        this.jobAText = jobAText;
        this.jobBText = jobBText;
        this.journeyRelLayout = journeyRelLayout;
    }

    @NonNull
    public static BookingListJobConnectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListJobConnectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BookingListJobConnectorBinding>inflate(inflater, R.layout.booking_list_job_connector, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingListJobConnectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListJobConnectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BookingListJobConnectorBinding>inflate(inflater, R.layout.booking_list_job_connector, null, false, bindingComponent);
    }

    public static BookingListJobConnectorBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be inflated from booking_list_job_connector, because the binding built for it
     * is cast straight to this type.
     */
    public static BookingListJobConnectorBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BookingListJobConnectorBinding)bind(bindingComponent, view, R.layout.booking_list_job_connector);
    }
}
