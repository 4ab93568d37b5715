/*
 * Declares the typed handle for the loyalty_item layout: three text views in final fields, plus
 * static factories that either inflate the layout or wrap a view already inflated from it. Every
 * factory ends in a DataBindingUtil or base bind call keyed by R.layout.loyalty_item, so the
 * library picks the concrete subclass. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the loyalty_item layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class LoyaltyItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView txtAmount;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtDescription;

    /**
     * localFieldCount goes straight to the base class and sets how many observable slots the
     * subclass may register; the three views are stored as given, so the subclass decides which
     * mapped view fills which field.
     */
    protected LoyaltyItemBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            TextView txtAmount,
            TextView txtDate,
            TextView txtDescription) {
        super(bindingComponent, root, localFieldCount);
        this.txtAmount = txtAmount;
        this.txtDate = txtDate;
        this.txtDescription = txtDescription;
    }

    @NonNull
    public static LoyaltyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LoyaltyItemBinding>inflate(inflater, R.layout.loyalty_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and the
     * caller must add it to a parent.
     */
    @NonNull
    public static LoyaltyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LoyaltyItemBinding>inflate(inflater, R.layout.loyalty_item, null, false, bindingComponent);
    }

    public static LoyaltyItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only when the binding the library produces for this view is of this type;
     * otherwise it throws ClassCastException.
     */
    public static LoyaltyItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LoyaltyItemBinding)bind(bindingComponent, view, R.layout.loyalty_item);
    }
}
