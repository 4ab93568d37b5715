/*
 * Gives typed access to the header text view of the recycler_header_item layout, either by
 * inflating that layout or by binding a view that is already inflated. Each inflate and bind path
 * ends in a DataBindingUtil or ViewDataBinding call keyed by R.layout.recycler_header_item.
 * Overloads that take no component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the overload that does take one.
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
 * Binding for the recycler_header_item layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class RecyclerHeaderItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView headerTextView;

    /**
     * Receives the header view that a concrete subclass has already found, and passes
     * localFieldCount on to ViewDataBinding unchanged.
     */
    protected RecyclerHeaderItemBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            TextView headerTextView) {
        super(bindingComponent, root, localFieldCount);
        this.headerTextView = headerTextView;
    }

    @NonNull
    public static RecyclerHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // either way the binding returned belongs to the layout's own root view.
        return android.databinding.DataBindingUtil.<RecyclerHeaderItemBinding>inflate(inflater, R.layout.recycler_header_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RecyclerHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return android.databinding.DataBindingUtil.<RecyclerHeaderItemBinding>inflate(inflater, R.layout.recycler_header_item, null, false, bindingComponent);
    }

    public static RecyclerHeaderItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerHeaderItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view must come from the recycler_header_item
        // layout.
        return (RecyclerHeaderItemBinding)bind(bindingComponent, view, R.layout.recycler_header_item);
    }
}
