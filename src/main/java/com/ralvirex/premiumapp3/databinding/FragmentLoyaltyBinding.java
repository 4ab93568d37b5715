/*
 * Holds the typed views of the fragment_loyalty layout, a button and a text view, and the static
 * ways to obtain one. Overloads without a DataBindingComponent fetch DataBindingUtil's default and
 * delegate. The remaining inflate overloads pass R.layout.fragment_loyalty to
 * DataBindingUtil.inflate, and bind wraps a tree that is already inflated. A subclass supplies the
 * views through the protected constructor.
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
 * Binding for the fragment_loyalty layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class FragmentLoyaltyBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttUseLoyalty;
    @NonNull
    public final TextView txtBalance;

    protected FragmentLoyaltyBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttUseLoyalty,
            TextView txtBalance) {
        // localFieldCount is how many observable fields the base class will track; the concrete
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.bttUseLoyalty = bttUseLoyalty;
        this.txtBalance = txtBalance;
    }

    @NonNull
    public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the current default component, which the @Nullable parameter allows to be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false the parent only supplies layout parameters, and the caller adds
        // the view itself.
        return android.databinding.DataBindingUtil.<FragmentLoyaltyBinding>inflate(inflater, R.layout.fragment_loyalty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the view is returned unattached.
        return android.databinding.DataBindingUtil.<FragmentLoyaltyBinding>inflate(inflater, R.layout.fragment_loyalty, null, false, bindingComponent);
    }

    public static FragmentLoyaltyBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoyaltyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view tree came from fragment_loyalty.
        return (FragmentLoyaltyBinding)bind(bindingComponent, view, R.layout.fragment_loyalty);
    }
}
