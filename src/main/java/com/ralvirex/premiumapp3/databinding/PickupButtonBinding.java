/*
 * Gives typed access to the two id-bearing views of the pickup_button layout: a CustomButton and a
 * RelativeLayout. The static inflate and bind methods all end in DataBindingUtil with
 * R.layout.pickup_button. DataBindingUtil builds the concrete subclass, which finds both views and
 * passes them to the protected constructor. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(), which is null unless the app has installed one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the pickup_button layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class PickupButtonBinding extends android.databinding.ViewDataBinding {

    /**
     * Both view fields are declared non-null and final, so the constructor sets each once and it
     * never changes.
     */
    @NonNull
    public final CustomButton bttPickupButton;
    /**
     * A RelativeLayout with its own id, distinct from the layout's top view, which the concrete
     * subclass holds separately.
     */
    @NonNull
    public final RelativeLayout pickupButtonLayout;

    /**
     * The button comes first and the layout second, the same order in which the concrete subclass
     * reads slots 1 and 2.
     */
    protected PickupButtonBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            CustomButton bttPickupButton,
            RelativeLayout pickupButtonLayout) {
        // localFieldCount sizes the base class's tracking of observable fields; the concrete
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.bttPickupButton = bttPickupButton;
        this.pickupButtonLayout = pickupButtonLayout;
    }

    @NonNull
    public static PickupButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PickupButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The type argument only fixes the return type; DataBindingUtil picks the subclass from
        // the layout id.
        return android.databinding.DataBindingUtil.<PickupButtonBinding>inflate(inflater, R.layout.pickup_button, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PickupButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PickupButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PickupButtonBinding>inflate(inflater, R.layout.pickup_button, null, false, bindingComponent);
    }

    /**
     * view must be the top view of an inflated pickup_button tree.
     */
    public static PickupButtonBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PickupButtonBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast is needed because the base-class helper returns the general ViewDataBinding
        // type.
        return (PickupButtonBinding)bind(bindingComponent, view, R.layout.pickup_button);
    }
}
