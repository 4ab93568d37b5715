/*
 * Gives typed access to the five text fields and the save button of the credit_card_custom_details
 * layout. It can inflate that resource or bind a tree already inflated from it. Overloads without
 * a DataBindingComponent substitute DataBindingUtil's default component and forward to the
 * overloads that take one. Those pass R.layout.credit_card_custom_details to the data binding
 * library, which returns the concrete subclass. That subclass finds all six views and hands them
 * to the protected constructor, so the final fields hold the same views for the binding's life.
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
 * Binding for the credit_card_custom_details layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class CreditCardCustomDetailsBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttSave;
    @NonNull
    public final EditText txtCv2;
    @NonNull
    public final EditText txtExpiryMonth;
    @NonNull
    public final EditText txtExpiryYear;
    @NonNull
    public final EditText txtName;
    @NonNull
    public final EditText txtNumber;

    /**
     * Parameters follow field-name order: bttSave, txtCv2, txtExpiryMonth, txtExpiryYear, txtName,
     * txtNumber. Five of them are EditText, so a caller that passes views out of order gets no
     * type error and silently stores fields against the wrong inputs.
     */
    protected CreditCardCustomDetailsBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttSave,
            EditText txtCv2,
            EditText txtExpiryMonth,
            EditText txtExpiryYear,
            EditText txtName,
            EditText txtNumber) {
        // The base class receives the root and component before the six view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.bttSave = bttSave;
        this.txtCv2 = txtCv2;
        this.txtExpiryMonth = txtExpiryMonth;
        this.txtExpiryYear = txtExpiryYear;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
    }

    @NonNull
    public static CreditCardCustomDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none was ever set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreditCardCustomDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated tree is
        // not added to it.
        return android.databinding.DataBindingUtil.<CreditCardCustomDetailsBinding>inflate(inflater, R.layout.credit_card_custom_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CreditCardCustomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreditCardCustomDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view returns detached and the caller must attach
        // it.
        return android.databinding.DataBindingUtil.<CreditCardCustomDetailsBinding>inflate(inflater, R.layout.credit_card_custom_details, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a tree inflated from credit_card_custom_details.
     */
    public static CreditCardCustomDetailsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CreditCardCustomDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException when the view belongs to another layout's binding.
        return (CreditCardCustomDetailsBinding)bind(bindingComponent, view, R.layout.credit_card_custom_details);
    }
}
