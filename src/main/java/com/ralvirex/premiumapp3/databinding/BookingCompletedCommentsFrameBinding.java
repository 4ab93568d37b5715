/*
 * Gives typed access to the single comment text field of the booking_completed_comments_frame
 * layout. The static inflate overloads inflate that layout and build the binding together, while
 * bind wraps a view that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil's default component. Either way the constructor receives the field already
 * located, so txtComments is set once and never reassigned.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the booking_completed_comments_frame layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class BookingCompletedCommentsFrameBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final EditText txtComments;

    /**
     * A concrete subclass calls this with the EditText it found in the view tree; localFieldCount
     * passes to ViewDataBinding unchanged.
     */
    protected BookingCompletedCommentsFrameBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            EditText txtComments) {
        super(bindingComponent, root, localFieldCount);
        this.txtComments = txtComments;
    }

    @NonNull
    public static BookingCompletedCommentsFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingCompletedCommentsFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the inflated view to root. False with a non-null root keeps the
        // view detached but gives it layout parameters suited to root.
        return android.databinding.DataBindingUtil.<BookingCompletedCommentsFrameBinding>inflate(inflater, R.layout.booking_completed_comments_frame, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingCompletedCommentsFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingCompletedCommentsFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated frame is detached and the caller must add getRoot()
        // to a container itself.
        return android.databinding.DataBindingUtil.<BookingCompletedCommentsFrameBinding>inflate(inflater, R.layout.booking_completed_comments_frame, null, false, bindingComponent);
    }

    public static BookingCompletedCommentsFrameBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BookingCompletedCommentsFrameBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BookingCompletedCommentsFrameBinding)bind(bindingComponent, view, R.layout.booking_completed_comments_frame);
    }
}
