/*
 * Defines the typed binding for the edit_address layout. It exposes an embedded icon button, a
 * plain View, a CustomAutoCompleteTextView for the pickup address and the binding of an included
 * pickup_button layout. The static inflate and bind overloads resolve everything through
 * DataBindingUtil with this layout's id, falling back to the default component when none is given.
 * Because pickupButton is itself a binding, callers reach its views through it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the edit_address layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class EditAddressBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttRightEmbeddedIconButton;
    /**
     * Holds the included layout's binding, not a View; the concrete subclass drives its
     * invalidation, lifecycle owner and rebinds.
     */
    @NonNull
    public final PickupButtonBinding pickupButton;
    @NonNull
    public final View seethroughview;
    @NonNull
    public final CustomAutoCompleteTextView txtPickupAddress;

    /**
     * Parameters follow field declaration order, which the subclass must match when it casts slots
     * from the bindings array.
     */
    protected EditAddressBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttRightEmbeddedIconButton,
            PickupButtonBinding pickupButton,
            View seethroughview,
            CustomAutoCompleteTextView txtPickupAddress) {
        super(bindingComponent, root, localFieldCount);
        this.bttRightEmbeddedIconButton = bttRightEmbeddedIconButton;
        this.pickupButton = pickupButton;
        this.seethroughview = seethroughview;
        this.txtPickupAddress = txtPickupAddress;
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout parameters when non-null; attachToRoot decides whether the view is
        // added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<EditAddressBinding>inflate(inflater, R.layout.edit_address, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, so the caller attaches the root.
        return android.databinding.DataBindingUtil.<EditAddressBinding>inflate(inflater, R.layout.edit_address, null, false, bindingComponent);
    }

    public static EditAddressBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static EditAddressBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the lookup returning an edit_address binding for this view.
        return (EditAddressBinding)bind(bindingComponent, view, R.layout.edit_address);
    }
}
