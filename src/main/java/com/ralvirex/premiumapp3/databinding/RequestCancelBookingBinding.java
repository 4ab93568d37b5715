/*
 * Gives typed access to the yes button, no button and message text of the request_cancel_booking
 * layout, either by inflating that layout or by binding a view that is already inflated. Each
 * inflate and bind path ends in a DataBindingUtil or ViewDataBinding call keyed by
 * R.layout.request_cancel_booking. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one. The
 * constructor stores views that a concrete subclass has already looked up, and each field is
 * assigned exactly once there.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the request_cancel_booking layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class RequestCancelBookingBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttNo;
    @NonNull
    public final Button bttYes;
    @NonNull
    public final TextView txtMessage;

    /**
     * The view parameters follow the alphabetical order of the field names; a subclass must pass
     * bttNo, bttYes and txtMessage in that order, or the views end up in the wrong fields.
     */
    protected RequestCancelBookingBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttNo,
            Button bttYes,
            TextView txtMessage) {
        // Passes localFieldCount straight to ViewDataBinding, leaving it to the subclass to say
        // how many observed fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.bttNo = bttNo;
        this.bttYes = bttYes;
        this.txtMessage = txtMessage;
    }

    @NonNull
    public static RequestCancelBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RequestCancelBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is non-null, the layout is added to root; the binding
        // returned belongs to the layout's own root view.
        return android.databinding.DataBindingUtil.<RequestCancelBookingBinding>inflate(inflater, R.layout.request_cancel_booking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RequestCancelBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RequestCancelBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view, for example to a dialog, itself.
        return android.databinding.DataBindingUtil.<RequestCancelBookingBinding>inflate(inflater, R.layout.request_cancel_booking, null, false, bindingComponent);
    }

    public static RequestCancelBookingBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RequestCancelBookingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view must come from the request_cancel_booking
        // layout.
        return (RequestCancelBookingBinding)bind(bindingComponent, view, R.layout.request_cancel_booking);
    }
}
