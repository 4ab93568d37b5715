/*
 * Defines the typed binding for the fragment_gratuity_selection layout, exposing four buttons,
 * btt10, btt15, btt20 and bttNone, for a concrete subclass to fill. The inflate overloads route to
 * DataBindingUtil.inflate with this layout's id, with or without a parent and with the given or
 * default component. The bind overloads wrap an already inflated root through the same layout id.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the fragment_gratuity_selection layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class FragmentGratuitySelectionBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button btt10;
    @NonNull
    public final Button btt15;
    @NonNull
    public final Button btt20;
    @NonNull
    public final Button bttNone;

    /**
     * The four buttons arrive in declaration order; a subclass that passes them in another order
     * leaves the fields pointing at the wrong buttons.
     */
    protected FragmentGratuitySelectionBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button btt10,
            Button btt15,
            Button btt20,
            Button bttNone) {
        super(bindingComponent, root, localFieldCount);
        this.btt10 = btt10;
        this.btt15 = btt15;
        this.btt20 = btt20;
        this.bttNone = bttNone;
    }

    @NonNull
    public static FragmentGratuitySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null it supplies layout parameters; attachToRoot decides whether the
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGratuitySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentGratuitySelectionBinding>inflate(inflater, R.layout.fragment_gratuity_selection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGratuitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGratuitySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, so the caller places the root.
        return android.databinding.DataBindingUtil.<FragmentGratuitySelectionBinding>inflate(inflater, R.layout.fragment_gratuity_selection, null, false, bindingComponent);
    }

    public static FragmentGratuitySelectionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGratuitySelectionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the lookup yields this layout's binding for the view.
        return (FragmentGratuitySelectionBinding)bind(bindingComponent, view, R.layout.fragment_gratuity_selection);
    }
}
