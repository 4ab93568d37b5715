/*
 * Gives typed access to the two id-bearing views of the promotions_screen layout: an apply Button
 * and a promotion-code EditText. The static inflate and bind methods all end in DataBindingUtil
 * with R.layout.promotions_screen. DataBindingUtil builds the concrete subclass, which finds both
 * views and passes them to the protected constructor. Overloads without a component argument fall
 * back to DataBindingUtil.getDefaultComponent(), which is null unless the app has installed one.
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
 * Binding for the promotions_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class PromotionsScreenBinding extends android.databinding.ViewDataBinding {

    /**
     * Both view fields are declared non-null and final, so the constructor assigns each once and
     * it never changes.
     */
    @NonNull
    public final Button bttApply;
    @NonNull
    public final EditText txtPromotionCode;

    /**
     * bttApply comes first and txtPromotionCode second; this differs from the slot order used by
     * the concrete subclass.
     */
    protected PromotionsScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttApply,
            EditText txtPromotionCode) {
        // localFieldCount sizes the base class's tracking of observable fields; the concrete
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.bttApply = bttApply;
        this.txtPromotionCode = txtPromotionCode;
    }

    @NonNull
    public static PromotionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromotionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The type argument only fixes the return type; DataBindingUtil picks the subclass from
        // the layout id.
        return android.databinding.DataBindingUtil.<PromotionsScreenBinding>inflate(inflater, R.layout.promotions_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PromotionsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromotionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PromotionsScreenBinding>inflate(inflater, R.layout.promotions_screen, null, false, bindingComponent);
    }

    /**
     * view must be the top view of an inflated promotions_screen tree.
     */
    public static PromotionsScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PromotionsScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast is needed because the base-class helper returns the general ViewDataBinding
        // type.
        return (PromotionsScreenBinding)bind(bindingComponent, view, R.layout.promotions_screen);
    }
}
