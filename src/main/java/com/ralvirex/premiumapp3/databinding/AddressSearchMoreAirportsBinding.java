/*
 * Gives typed access to the address_search_more_airports layout, whose only view with an id is a
 * RelativeLayout with id rootView. Every inflate and bind overload goes through DataBindingUtil
 * with R.layout.address_search_more_airports. Where none is passed, it substitutes
 * DataBindingUtil's default component. The protected constructor stores that one view for the
 * subclass.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the address_search_more_airports layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class AddressSearchMoreAirportsBinding extends android.databinding.ViewDataBinding {

    /**
     * The RelativeLayout from slot 1, held apart from the binding root that getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    protected AddressSearchMoreAirportsBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout rootView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
    }

    @NonNull
    public static AddressSearchMoreAirportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressSearchMoreAirportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A parent with attachToRoot false supplies layout params only; true also adds the views
        // to that parent.
        return android.databinding.DataBindingUtil.<AddressSearchMoreAirportsBinding>inflate(inflater, R.layout.address_search_more_airports, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddressSearchMoreAirportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddressSearchMoreAirportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no layout params come from one.
        return android.databinding.DataBindingUtil.<AddressSearchMoreAirportsBinding>inflate(inflater, R.layout.address_search_more_airports, null, false, bindingComponent);
    }

    public static AddressSearchMoreAirportsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AddressSearchMoreAirportsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated tree; the cast relies on it having come from
        // address_search_more_airports.
        return (AddressSearchMoreAirportsBinding)bind(bindingComponent, view, R.layout.address_search_more_airports);
    }
}
