/*
 * Gives typed access to the two TextViews of the drawer_row layout. It either inflates the
 * resource or binds an existing tree inflated from it. Overloads without a DataBindingComponent
 * substitute DataBindingUtil's default component and forward to the overloads that take one. Those
 * pass R.layout.drawer_row to the data binding library, which returns the concrete subclass. That
 * subclass locates both views and passes them to the protected constructor, after which the final
 * fields never change.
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
 * Binding for the drawer_row layout; one side menu item with its count bubble. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class DrawerRowBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView txtNumber;
    @NonNull
    public final TextView txtText;

    /**
     * Parameters are in field-name order, txtNumber then txtText. Both are TextView, so a subclass
     * that swaps them compiles but binds each field to the other view.
     */
    protected DrawerRowBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            TextView txtNumber,
            TextView txtText) {
        // The root and component reach the base class before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.txtNumber = txtNumber;
        this.txtText = txtText;
    }

    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // If attachToRoot is false, root only supplies layout parameters and the row is not added
        // to it.
        return android.databinding.DataBindingUtil.<DrawerRowBinding>inflate(inflater, R.layout.drawer_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the row comes back detached and without parent layout parameters.
        return android.databinding.DataBindingUtil.<DrawerRowBinding>inflate(inflater, R.layout.drawer_row, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a tree inflated from drawer_row.
     */
    public static DrawerRowBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DrawerRowBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A ClassCastException here means the view came from another layout.
        return (DrawerRowBinding)bind(bindingComponent, view, R.layout.drawer_row);
    }
}
