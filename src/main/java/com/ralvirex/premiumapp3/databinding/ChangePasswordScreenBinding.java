/*
 * Gives typed access to the three text fields and the save button of the change_password_screen
 * layout. It can either inflate the resource or bind a tree already inflated from it. Overloads
 * without a DataBindingComponent substitute DataBindingUtil's default component and forward to the
 * overloads that take one. Those pass R.layout.change_password_screen to the data binding library,
 * which returns the concrete subclass. That subclass finds the views and gives them to the
 * protected constructor, after which the four final fields never change.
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
 * Binding for the change_password_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class ChangePasswordScreenBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttSave;
    @NonNull
    public final EditText txtConfirmPassword;
    @NonNull
    public final EditText txtNewPassword;
    @NonNull
    public final EditText txtOldPassword;

    /**
     * Parameters are ordered by field name (bttSave, txtConfirmPassword, txtNewPassword,
     * txtOldPassword). A subclass must pass its views in that order, not in their slot order.
     */
    protected ChangePasswordScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttSave,
            EditText txtConfirmPassword,
            EditText txtNewPassword,
            EditText txtOldPassword) {
        // The root and component reach the base class before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.bttSave = bttSave;
        this.txtConfirmPassword = txtConfirmPassword;
        this.txtNewPassword = txtNewPassword;
        this.txtOldPassword = txtOldPassword;
    }

    @NonNull
    public static ChangePasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set on DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChangePasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters.
        return android.databinding.DataBindingUtil.<ChangePasswordScreenBinding>inflate(inflater, R.layout.change_password_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChangePasswordScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChangePasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view comes back detached and any layout parameters
        // in its XML that need a parent are not applied.
        return android.databinding.DataBindingUtil.<ChangePasswordScreenBinding>inflate(inflater, R.layout.change_password_screen, null, false, bindingComponent);
    }

    public static ChangePasswordScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChangePasswordScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A ClassCastException here means the view was inflated from a different layout.
        return (ChangePasswordScreenBinding)bind(bindingComponent, view, R.layout.change_password_screen);
    }
}
