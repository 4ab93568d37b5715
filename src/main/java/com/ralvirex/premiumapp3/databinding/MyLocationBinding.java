/*
 * Gives typed access to the views of the my_location layout, either by inflating the layout or by
 * attaching to a tree that already holds it. Each static factory ends in DataBindingUtil, which
 * picks the concrete subclass for R.layout.my_location and builds it. That subclass then hands the
 * looked-up views to the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), which is null unless the app has installed a default.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the my_location layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class MyLocationBinding extends android.databinding.ViewDataBinding {

    /**
     * Declared non-null and final, so the constructor sets it once and it refers to the same view
     * for the life of the binding.
     */
    @NonNull
    public final CustomTextView bttMyLocation;

    /**
     * localFieldCount tells the base class how many observable fields to track; the concrete
     * subclass passes 0 because nothing here is observed.
     */
    protected MyLocationBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            CustomTextView bttMyLocation) {
        super(bindingComponent, root, localFieldCount);
        this.bttMyLocation = bttMyLocation;
    }

    @NonNull
    public static MyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The type argument only fixes the return type; the object built is whatever subclass
        // DataBindingUtil maps to this layout id.
        return android.databinding.DataBindingUtil.<MyLocationBinding>inflate(inflater, R.layout.my_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MyLocationBinding>inflate(inflater, R.layout.my_location, null, false, bindingComponent);
    }

    /**
     * view must be the top view of an inflated my_location tree.
     */
    public static MyLocationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MyLocationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through the base-class helper with this layout's id; the cast is needed because
        // that helper returns the general ViewDataBinding type.
        return (MyLocationBinding)bind(bindingComponent, view, R.layout.my_location);
    }
}
