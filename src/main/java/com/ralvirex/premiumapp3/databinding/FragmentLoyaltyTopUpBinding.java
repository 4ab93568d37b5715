/*
 * Holds the typed views of the fragment_loyalty_top_up layout, a button and three edit texts, and
 * the static ways to obtain one. Overloads lacking a DataBindingComponent substitute
 * DataBindingUtil's default. The others hand R.layout.fragment_loyalty_top_up to DataBindingUtil,
 * either inflating a new tree or binding an existing one. The protected constructor stores views a
 * subclass has already found.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the fragment_loyalty_top_up layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class FragmentLoyaltyTopUpBinding extends android.databinding.ViewDataBinding {

    /**
     * Each view field is final and set only by the constructor, so it refers to the same view for
     * the binding's whole life.
     */
    @NonNull
    public final Button bttTopUp;
    @NonNull
    public final EditText txtAmount;
    @NonNull
    public final EditText txtCv2;
    @NonNull
    public final EditText txtFriendEmail;

    protected FragmentLoyaltyTopUpBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttTopUp,
            EditText txtAmount,
            EditText txtCv2,
            EditText txtFriendEmail) {
        // The base constructor runs before the fields are set, with localFieldCount sizing the
        // base class's set of watched observable fields.
        super(bindingComponent, root, localFieldCount);
        this.bttTopUp = bttTopUp;
        this.txtAmount = txtAmount;
        this.txtCv2 = txtCv2;
        this.txtFriendEmail = txtFriendEmail;
    }

    @NonNull
    public static FragmentLoyaltyTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoyaltyTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the new view to root; false uses root only for layout parameters.
        return android.databinding.DataBindingUtil.<FragmentLoyaltyTopUpBinding>inflate(inflater, R.layout.fragment_loyalty_top_up, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoyaltyTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoyaltyTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view starts detached.
        return android.databinding.DataBindingUtil.<FragmentLoyaltyTopUpBinding>inflate(inflater, R.layout.fragment_loyalty_top_up, null, false, bindingComponent);
    }

    public static FragmentLoyaltyTopUpBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoyaltyTopUpBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a tree inflated elsewhere; the cast expects it to come from
        // fragment_loyalty_top_up.
        return (FragmentLoyaltyTopUpBinding)bind(bindingComponent, view, R.layout.fragment_loyalty_top_up);
    }
}
