/*
 * Gives typed access to the eight identified views of the register2 layout, either by inflating
 * that layout or by binding a view that is already inflated. The views are email and phone
 * sections, an AreaCodeSpinner, email and telephone fields, and next, previous and embedded icon
 * buttons. Each inflate and bind path ends in a DataBindingUtil or ViewDataBinding call keyed by
 * R.layout.register2. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * Fields are set once in the constructor from views that a concrete subclass has already cast.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the register2 layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class Register2Binding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttNext;
    @NonNull
    public final Button bttPrevious;
    /**
     * A Button with its own id, held apart from the telephone field so it can take its own click
     * handling.
     */
    @NonNull
    public final Button bttTelephoneNumberLeftEmbeddedIconButton;
    @NonNull
    public final RelativeLayout emailLayout;
    @NonNull
    public final RelativeLayout phoneLayout;
    /**
     * A custom control type; the concrete subclass casts slot 6 to it, so the layout must use this
     * class or a subclass of it.
     */
    @NonNull
    public final AreaCodeSpinner spnAreaCode;
    /**
     * An AutoCompleteTextView, so an adapter can be attached to offer suggestions.
     */
    @NonNull
    public final AutoCompleteTextView txtEmailAddress;
    @NonNull
    public final EditText txtTelephoneNumber;

    /**
     * The view parameters follow the alphabetical order of the field names, matching slots 1 to 8
     * in the concrete subclass; changing one order without the other would mismatch the views and
     * their casts.
     */
    protected Register2Binding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttNext,
            Button bttPrevious,
            Button bttTelephoneNumberLeftEmbeddedIconButton,
            RelativeLayout emailLayout,
            RelativeLayout phoneLayout,
            AreaCodeSpinner spnAreaCode,
            AutoCompleteTextView txtEmailAddress,
            EditText txtTelephoneNumber) {
        super(bindingComponent, root, localFieldCount);
        this.bttNext = bttNext;
        this.bttPrevious = bttPrevious;
        this.bttTelephoneNumberLeftEmbeddedIconButton = bttTelephoneNumberLeftEmbeddedIconButton;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.spnAreaCode = spnAreaCode;
        this.txtEmailAddress = txtEmailAddress;
        this.txtTelephoneNumber = txtTelephoneNumber;
    }

    @NonNull
    public static Register2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Register2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is non-null, the layout is added to root; the binding
        // returned belongs to the layout's own root view.
        return android.databinding.DataBindingUtil.<Register2Binding>inflate(inflater, R.layout.register2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Register2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Register2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, leaving the returned root view detached.
        return android.databinding.DataBindingUtil.<Register2Binding>inflate(inflater, R.layout.register2, null, false, bindingComponent);
    }

    public static Register2Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static Register2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view must come from the register2 layout.
        return (Register2Binding)bind(bindingComponent, view, R.layout.register2);
    }
}
