/*
 * Keeps typed references to the button, FrameLayout, support RecyclerView, TextView and
 * RelativeLayout of select_payment_methods, and provides the static ways to obtain a binding for
 * that layout. Each inflate overload that lacks a component substitutes DataBindingUtil's default
 * component and ends in DataBindingUtil.inflate with this layout id. The bind overloads map an
 * already inflated view to its binding through ViewDataBinding.bind. The concrete subclass locates
 * the five views and passes them to the protected constructor, which fixes each in a final field.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the select_payment_methods layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class SelectPaymentMethodsBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttAddPaymentButton;
    /**
     * A FrameLayout container that the binding only exposes; nothing here fills it.
     */
    @NonNull
    public final FrameLayout gratuityHolder;
    /**
     * This is the support-library RecyclerView. Its adapter and layout manager must be set by the
     * caller, since the binding sets neither.
     */
    @NonNull
    public final RecyclerView paymentRecyclerView;
    @NonNull
    public final TextView selectPaymentMethodsPleaseChoosePaymentMethod;
    @NonNull
    public final RelativeLayout selectPaymentMethodsScreen;

    protected SelectPaymentMethodsBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttAddPaymentButton,
            FrameLayout gratuityHolder,
            RecyclerView paymentRecyclerView,
            TextView selectPaymentMethodsPleaseChoosePaymentMethod,
            RelativeLayout selectPaymentMethodsScreen) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.bttAddPaymentButton = bttAddPaymentButton;
        this.gratuityHolder = gratuityHolder;
        this.paymentRecyclerView = paymentRecyclerView;
        this.selectPaymentMethodsPleaseChoosePaymentMethod = selectPaymentMethodsPleaseChoosePaymentMethod;
        this.selectPaymentMethodsScreen = selectPaymentMethodsScreen;
    }

    @NonNull
    public static SelectPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // If attachToRoot is true, the inflated view is added to root. Otherwise root only lends
        // layout parameters.
        return android.databinding.DataBindingUtil.<SelectPaymentMethodsBinding>inflate(inflater, R.layout.select_payment_methods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SelectPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and false, the view is created detached, so the caller must attach
        // it.
        return android.databinding.DataBindingUtil.<SelectPaymentMethodsBinding>inflate(inflater, R.layout.select_payment_methods, null, false, bindingComponent);
    }

    public static SelectPaymentMethodsBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SelectPaymentMethodsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Finds or creates the binding for the view by this layout id and narrows it to this type.
        return (SelectPaymentMethodsBinding)bind(bindingComponent, view, R.layout.select_payment_methods);
    }
}
