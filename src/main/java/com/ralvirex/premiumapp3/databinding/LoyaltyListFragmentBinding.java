/*
 * Gives code that hosts the loyalty_list_fragment layout typed access to its top-up button,
 * transaction list and balance text. The fields are filled once by the subclass constructor and
 * never reassigned. The static inflate and bind overloads funnel into DataBindingUtil or the base
 * bind with R.layout.loyalty_list_fragment. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the loyalty_list_fragment layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class LoyaltyListFragmentBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttTopUp;
    @NonNull
    public final ListView listTransactions;
    @NonNull
    public final TextView txtBalance;

    /**
     * Reachable only from subclasses; the base class receives the component, root and local field
     * count before the three views are kept.
     */
    protected LoyaltyListFragmentBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttTopUp,
            ListView listTransactions,
            TextView txtBalance) {
        super(bindingComponent, root, localFieldCount);
        this.bttTopUp = bttTopUp;
        this.listTransactions = listTransactions;
        this.txtBalance = txtBalance;
    }

    /**
     * With a non-null root and attachToRoot false, root supplies layout parameters but the view is
     * not added to it; with true, the view is added to root.
     */
    @NonNull
    public static LoyaltyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LoyaltyListFragmentBinding>inflate(inflater, R.layout.loyalty_list_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoyaltyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LoyaltyListFragmentBinding>inflate(inflater, R.layout.loyalty_list_fragment, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static LoyaltyListFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LoyaltyListFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LoyaltyListFragmentBinding)bind(bindingComponent, view, R.layout.loyalty_list_fragment);
    }
}
