/*
 * Gives typed, final references to the two views of the vehicle_slider layout: a RelativeLayout
 * and the app's VehicleSelector control. Callers get an instance from an inflate overload, which
 * hands the layout id to DataBindingUtil, or from bind, for an already inflated tree. The library
 * creates the concrete subclass, which assigns both fields once through the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.VehicleSelector;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the vehicle_slider layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class VehicleSliderBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout vehicleSelection;
    /**
     * Typed as VehicleSelector, so the view with this id in vehicle_slider must be that class, or
     * the concrete binding's cast fails.
     */
    @NonNull
    public final VehicleSelector vehicleSelector;

    /**
     * Only subclasses call this. Parameter order must match the order in which the concrete
     * subclass passes its mapped views.
     */
    protected VehicleSliderBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout vehicleSelection,
            VehicleSelector vehicleSelector) {
        super(bindingComponent, root, localFieldCount);
        this.vehicleSelection = vehicleSelection;
        this.vehicleSelector = vehicleSelector;
    }

    @NonNull
    public static VehicleSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the component set through
        // DataBindingUtil.setDefaultComponent, if any.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VehicleSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the tree is added to root. Otherwise root only provides
        // layout parameters for the top view.
        return android.databinding.DataBindingUtil.<VehicleSliderBinding>inflate(inflater, R.layout.vehicle_slider, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VehicleSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VehicleSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, so the caller must add the returned
        // root view to a container.
        return android.databinding.DataBindingUtil.<VehicleSliderBinding>inflate(inflater, R.layout.vehicle_slider, null, false, bindingComponent);
    }

    public static VehicleSliderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VehicleSliderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base class returns ViewDataBinding for this layout id, so the result is cast to this
        // type.
        return (VehicleSliderBinding)bind(bindingComponent, view, R.layout.vehicle_slider);
    }
}
