/*
 * Holds typed references to the three buttons and the RelativeLayout of select_add_payment_method,
 * and gives the static ways to get a binding for that layout. The inflate overloads without a
 * component fill in DataBindingUtil's default component and end in DataBindingUtil.inflate with
 * this layout id. The bind overloads do the same for a view that is already inflated, through
 * ViewDataBinding.bind. A concrete subclass finds the views and hands them to the protected
 * constructor, which stores each one once in a final field.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the select_add_payment_method layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class SelectAddPaymentMethodBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button addAccount;
    @NonNull
    public final Button addCreditCard;
    @NonNull
    public final Button addPaypal;
    @NonNull
    public final RelativeLayout rlSelectPayment;

    protected SelectAddPaymentMethodBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button addAccount,
            Button addCreditCard,
            Button addPaypal,
            RelativeLayout rlSelectPayment) {
        // localFieldCount tells the base class how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.addAccount = addAccount;
        this.addCreditCard = addCreditCard;
        this.addPaypal = addPaypal;
        this.rlSelectPayment = rlSelectPayment;
    }

    @NonNull
    public static SelectAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then follows the four-argument path.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the new layout is added to root. When it is false, root only
        // supplies layout parameters.
        return android.databinding.DataBindingUtil.<SelectAddPaymentMethodBinding>inflate(inflater, R.layout.select_add_payment_method, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SelectAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then follows the two-argument path below.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with false gives a detached view without parent layout parameters, and the
        // caller must add it to a hierarchy itself.
        return android.databinding.DataBindingUtil.<SelectAddPaymentMethodBinding>inflate(inflater, R.layout.select_add_payment_method, null, false, bindingComponent);
    }

    public static SelectAddPaymentMethodBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SelectAddPaymentMethodBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Gets the binding for the view by this layout id and narrows it to this type.
        return (SelectAddPaymentMethodBinding)bind(bindingComponent, view, R.layout.select_add_payment_method);
    }
}
