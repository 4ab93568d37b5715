/*
 * Holds the typed views of the login layout, a button, an image, an AutoCompleteTextView, a
 * TextView and an EditText, along with the static ways to obtain one. Overloads missing a
 * DataBindingComponent use DataBindingUtil's default and delegate. The others pass R.layout.login
 * to DataBindingUtil, which inflates a new tree or binds an existing one. The protected
 * constructor only stores views a subclass has found.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the login layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class LoginBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttSignInButton;
    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final AutoCompleteTextView txtEmailAddress;
    @NonNull
    public final TextView txtForgottenPassword;
    @NonNull
    public final EditText txtPassword;

    protected LoginBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttSignInButton,
            ImageView cityImage,
            AutoCompleteTextView txtEmailAddress,
            TextView txtForgottenPassword,
            EditText txtPassword) {
        // The base class receives localFieldCount before the five view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.bttSignInButton = bttSignInButton;
        this.cityImage = cityImage;
        this.txtEmailAddress = txtEmailAddress;
        this.txtForgottenPassword = txtForgottenPassword;
        this.txtPassword = txtPassword;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return android.databinding.DataBindingUtil.<LoginBinding>inflate(inflater, R.layout.login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached; the caller attaches the view.
        return android.databinding.DataBindingUtil.<LoginBinding>inflate(inflater, R.layout.login, null, false, bindingComponent);
    }

    public static LoginBinding bind(@NonNull View view) {
        // Same as the two-argument bind, with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast expects a tree inflated from the login layout.
        return (LoginBinding)bind(bindingComponent, view, R.layout.login);
    }
}
