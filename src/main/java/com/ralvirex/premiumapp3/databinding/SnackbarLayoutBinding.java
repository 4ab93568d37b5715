/*
 * Holds typed references to the button and TextView of snackbar_layout and gives the static ways
 * to get a binding for it. The inflate overloads without a component fill in DataBindingUtil's
 * default component and end in DataBindingUtil.inflate with this layout id. The bind overloads get
 * the binding of an existing view through ViewDataBinding.bind. The concrete subclass passes the
 * two views to the protected constructor, which fixes them in final fields.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the snackbar_layout layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class SnackbarLayoutBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttAction2;
    @NonNull
    public final TextView txtMessage;

    protected SnackbarLayoutBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttAction2,
            TextView txtMessage) {
        // localFieldCount is how many observable fields the subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.bttAction2 = bttAction2;
        this.txtMessage = txtMessage;
    }

    @NonNull
    public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the view is added to root. Otherwise root provides only
        // layout parameters.
        return android.databinding.DataBindingUtil.<SnackbarLayoutBinding>inflate(inflater, R.layout.snackbar_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false give a detached view that the caller must attach.
        return android.databinding.DataBindingUtil.<SnackbarLayoutBinding>inflate(inflater, R.layout.snackbar_layout, null, false, bindingComponent);
    }

    public static SnackbarLayoutBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SnackbarLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up the binding by this layout id and narrows it to this type.
        return (SnackbarLayoutBinding)bind(bindingComponent, view, R.layout.snackbar_layout);
    }
}
