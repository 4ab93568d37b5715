/*
 * Gives typed access to the add_account_screen layout's two text inputs and its button. The static
 * inflate and bind methods all resolve through DataBindingUtil with R.layout.add_account_screen.
 * Variants without a DataBindingComponent substitute the default one. The resulting subclass
 * passes the views to the protected constructor, which keeps them in the public fields.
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
 * Binding for the add_account_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class AddAccountScreenBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttAdd;
    /**
     * An EditText, so its current input has to be read with getText() when needed; the binding
     * keeps no copy of it.
     */
    @NonNull
    public final EditText txtAccountId;
    @NonNull
    public final EditText txtPassword;

    /**
     * Parameters come in alphabetical field order, not layout order, so
     * AddAccountScreenBindingImpl maps slot 3 to bttAdd and slots 1 and 2 to the text fields.
     */
    protected AddAccountScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttAdd,
            EditText txtAccountId,
            EditText txtPassword) {
        super(bindingComponent, root, localFieldCount);
        this.bttAdd = bttAdd;
        this.txtAccountId = txtAccountId;
        this.txtPassword = txtPassword;
    }

    @NonNull
    public static AddAccountScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddAccountScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false supplies layout params only; the views stay
        // detached.
        return android.databinding.DataBindingUtil.<AddAccountScreenBinding>inflate(inflater, R.layout.add_account_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddAccountScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddAccountScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddAccountScreenBinding>inflate(inflater, R.layout.add_account_screen, null, false, bindingComponent);
    }

    public static AddAccountScreenBinding bind(@NonNull View view) {
        // Binds an already inflated add_account_screen tree without creating any views.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AddAccountScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AddAccountScreenBinding)bind(bindingComponent, view, R.layout.add_account_screen);
    }
}
