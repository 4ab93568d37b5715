/*
 * Gives typed access to one address_search_list_item row: an icon, two text lines and a
 * RelativeLayout with id rootView. Every static inflate and bind overload resolves through
 * DataBindingUtil with R.layout.address_search_list_item. Where no component is given, it fills in
 * DataBindingUtil's default component. The protected constructor stores the views the subclass
 * passes in.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the address_search_list_item layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class AddressSearchListItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView addressTextView;
    @NonNull
    public final ImageView iconImageView;
    /**
     * The view carrying id rootView, taken from slot 1; the binding's own root, returned by
     * getRoot(), is the separate slot 0 view.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView subAddressTextView;

    /**
     * Fields arrive in name order, so the subclass casts slot 3 to addressTextView and slot 2 to
     * iconImageView.
     */
    protected AddressSearchListItemBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            TextView addressTextView,
            ImageView iconImageView,
            RelativeLayout rootView,
            TextView subAddressTextView) {
        super(bindingComponent, root, localFieldCount);
        this.addressTextView = addressTextView;
        this.iconImageView = iconImageView;
        this.rootView = rootView;
        this.subAddressTextView = subAddressTextView;
    }

    @NonNull
    public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the row gets layout params from that parent but is
        // not added to it; passing true adds it at once.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddressSearchListItemBinding>inflate(inflater, R.layout.address_search_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the row's root gets no parent-derived layout params.
        return android.databinding.DataBindingUtil.<AddressSearchListItemBinding>inflate(inflater, R.layout.address_search_list_item, null, false, bindingComponent);
    }

    public static AddressSearchListItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AddressSearchListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an existing row view without inflating; the cast assumes the view came from
        // address_search_list_item.
        return (AddressSearchListItemBinding)bind(bindingComponent, view, R.layout.address_search_list_item);
    }
}
