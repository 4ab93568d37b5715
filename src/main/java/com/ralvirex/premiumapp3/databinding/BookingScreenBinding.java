/*
 * Holds typed references to four views of the booking_screen layout and to the bindings of its two
 * nested frames. Static factories inflate booking_screen, or bind an existing view of it, through
 * DataBindingUtil. The constructor stores every reference and links both nested bindings to this
 * one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class BookingScreenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bookingMap;
    @NonNull
    public final RelativeLayout bookingScreen;
    /**
     * This is the binding of the bottom frame layout, not a view; its root sits inside this
     * screen's tree.
     */
    @NonNull
    public final BookingScreenBottomFrameBinding bottomFrame;
    @NonNull
    public final FrameLayout meetingPoints;
    @NonNull
    public final FrameLayout noCarsAvailable;
    @NonNull
    public final BookingScreenTopFrameBinding topFrame;

    protected BookingScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout bookingMap, RelativeLayout bookingScreen, BookingScreenBottomFrameBinding bottomFrame, FrameLayout meetingPoints, FrameLayout noCarsAvailable, BookingScreenTopFrameBinding topFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingMap = bookingMap;
        this.bookingScreen = bookingScreen;
        this.bottomFrame = bottomFrame;
        // Marks bottomFrame as contained in this binding, so its rebind requests are routed
        // through this one instead of being scheduled separately.
        setContainedBinding(this.bottomFrame);
        this.meetingPoints = meetingPoints;
        this.noCarsAvailable = noCarsAvailable;
        this.topFrame = topFrame;
        // Does the same for topFrame, so neither frame runs a binding pass apart from the
        // screen's.
        setContainedBinding(this.topFrame);
    }

    @NonNull
    public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BookingScreenBinding)DataBindingUtil.<BookingScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false give a detached view without parent layout parameters.
        return (BookingScreenBinding)DataBindingUtil.<BookingScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_screen, null, false, bindingComponent);
    }
    public static BookingScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BookingScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that already holds the booking_screen tree and casts the result.
        return (BookingScreenBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.booking_screen);
    }
}
