/*
 * Gives typed access to the two text views of the payment_method_list_item layout, txtDefault and
 * txtDescription. Every static inflate or bind call ends in DataBindingUtil with
 * R.layout.payment_method_list_item. DataBindingUtil builds the concrete subclass, which locates
 * both views and passes them to the protected constructor. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent(), which is null unless the app has set a default.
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
 * Binding for the payment_method_list_item layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class PaymentMethodListItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Both text fields are declared non-null and final, so the constructor assigns each once and
     * it never changes afterwards.
     */
    @NonNull
    public final TextView txtDefault;
    @NonNull
    public final TextView txtDescription;

    /**
     * txtDefault comes before txtDescription here. Both are TextViews, so passing them in the
     * other order would compile and swap the two fields.
     */
    protected PaymentMethodListItemBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            TextView txtDefault,
            TextView txtDescription) {
        // localFieldCount sizes the base class's tracking of observable fields; the concrete
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.txtDefault = txtDefault;
        this.txtDescription = txtDescription;
    }

    @NonNull
    public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The type argument only fixes the return type; DataBindingUtil picks the subclass from
        // the layout id.
        return android.databinding.DataBindingUtil.<PaymentMethodListItemBinding>inflate(inflater, R.layout.payment_method_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PaymentMethodListItemBinding>inflate(inflater, R.layout.payment_method_list_item, null, false, bindingComponent);
    }

    /**
     * view must be the top view of an inflated payment_method_list_item tree.
     */
    public static PaymentMethodListItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PaymentMethodListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast is needed because the base-class helper returns the general ViewDataBinding
        // type.
        return (PaymentMethodListItemBinding)bind(bindingComponent, view, R.layout.payment_method_list_item);
    }
}
