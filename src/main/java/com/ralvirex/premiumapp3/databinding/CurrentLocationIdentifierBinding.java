/*
 * Wraps the current_location_identifier layout and exposes its single ImageView. The binding comes
 * either from inflating the resource or from binding an existing tree inflated from it. Overloads
 * without a DataBindingComponent use DataBindingUtil's default component and forward to the
 * overloads that take one. Those pass R.layout.current_location_identifier to the data binding
 * library, which returns the concrete subclass. That subclass locates the ImageView and supplies
 * it to the protected constructor, where the final field is set once.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the current_location_identifier layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class CurrentLocationIdentifierBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView imgCentreMarker;

    /**
     * Only subclasses call this, after finding the view; localFieldCount is how many observable
     * fields the base class tracks.
     */
    protected CurrentLocationIdentifierBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            ImageView imgCentreMarker) {
        // The root and component are handed to the base class before imgCentreMarker is stored.
        super(bindingComponent, root, localFieldCount);
        this.imgCentreMarker = imgCentreMarker;
    }

    @NonNull
    public static CurrentLocationIdentifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none was ever set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CurrentLocationIdentifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only lends layout parameters and the tree is not added
        // to it.
        return android.databinding.DataBindingUtil.<CurrentLocationIdentifierBinding>inflate(inflater, R.layout.current_location_identifier, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CurrentLocationIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CurrentLocationIdentifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent leaves the returned root detached; the caller must attach it.
        return android.databinding.DataBindingUtil.<CurrentLocationIdentifierBinding>inflate(inflater, R.layout.current_location_identifier, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a tree inflated from current_location_identifier.
     */
    public static CurrentLocationIdentifierBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CurrentLocationIdentifierBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // ClassCastException results if the view belongs to another layout's binding.
        return (CurrentLocationIdentifierBinding)bind(bindingComponent, view, R.layout.current_location_identifier);
    }
}
