/*
 * Gives typed access to the twelve identified views of the register1 layout, either by inflating
 * that layout or by binding a view that is already inflated. The views are name, password, email
 * and phone fields, an AreaCodeSpinner, two RelativeLayout sections with their divider views, a
 * terms label and a next button. Each inflate and bind path ends in a DataBindingUtil or
 * ViewDataBinding call keyed by R.layout.register1. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views that a concrete
 * subclass has already looked up, so every field is set once and never reassigned.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the register1 layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class Register1Binding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttNext;
    @NonNull
    public final RelativeLayout emailLayout;
    /**
     * Typed as a plain View, so the layout may use any view class here; callers get only View
     * methods.
     */
    @NonNull
    public final View emailLayoutDiv;
    @NonNull
    public final TextView lblTerms;
    @NonNull
    public final RelativeLayout phoneLayout;
    /**
     * Like emailLayoutDiv, this is typed as a plain View.
     */
    @NonNull
    public final View phoneLayoutDiv;
    /**
     * A custom control from the ui.controls package. The concrete subclass casts slot 7 to this
     * type, so the layout must use this exact class or a subclass of it.
     */
    @NonNull
    public final AreaCodeSpinner spnAreaCode;
    /**
     * An AutoCompleteTextView rather than a plain EditText, so an adapter can be attached to it
     * for suggestions.
     */
    @NonNull
    public final AutoCompleteTextView txtEmailAddress;
    @NonNull
    public final EditText txtFirstName;
    @NonNull
    public final EditText txtLastName;
    @NonNull
    public final EditText txtPassword;
    @NonNull
    public final EditText txtTelephoneNumber;

    /**
     * The twelve view parameters appear in alphabetical order of their field names, which is the
     * order the concrete subclass reads slots 1 to 12. Adding or removing a view means changing
     * this parameter list and that cast sequence together.
     */
    protected Register1Binding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttNext,
            RelativeLayout emailLayout,
            View emailLayoutDiv,
            TextView lblTerms,
            RelativeLayout phoneLayout,
            View phoneLayoutDiv,
            AreaCodeSpinner spnAreaCode,
            AutoCompleteTextView txtEmailAddress,
            EditText txtFirstName,
            EditText txtLastName,
            EditText txtPassword,
            EditText txtTelephoneNumber) {
        super(bindingComponent, root, localFieldCount);
        this.bttNext = bttNext;
        this.emailLayout = emailLayout;
        this.emailLayoutDiv = emailLayoutDiv;
        this.lblTerms = lblTerms;
        this.phoneLayout = phoneLayout;
        this.phoneLayoutDiv = phoneLayoutDiv;
        this.spnAreaCode = spnAreaCode;
        this.txtEmailAddress = txtEmailAddress;
        this.txtFirstName = txtFirstName;
        this.txtLastName = txtLastName;
        this.txtPassword = txtPassword;
        this.txtTelephoneNumber = txtTelephoneNumber;
    }

    @NonNull
    public static Register1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Register1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // the binding returned always belongs to the layout's own root view.
        return android.databinding.DataBindingUtil.<Register1Binding>inflate(inflater, R.layout.register1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Register1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Register1Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is detached and
        // the caller must add it to a hierarchy.
        return android.databinding.DataBindingUtil.<Register1Binding>inflate(inflater, R.layout.register1, null, false, bindingComponent);
    }

    public static Register1Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static Register1Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view must come from the register1 layout.
        return (Register1Binding)bind(bindingComponent, view, R.layout.register1);
    }
}
