/*
 * Wraps the cities_list_screen layout and exposes its single ListView. The binding comes either
 * from inflating the resource or from binding an existing view tree inflated from it. Overloads
 * without a DataBindingComponent fill in DataBindingUtil's default component and forward to the
 * overloads that take one. Those pass R.layout.cities_list_screen to the data binding library,
 * which yields the concrete subclass that locates the ListView and supplies it to the protected
 * constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the cities_list_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class CitiesListScreenBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ListView listCities;

    /**
     * Only subclasses call this; localFieldCount sizes the base class's table of watched
     * observable fields.
     */
    protected CitiesListScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            ListView listCities) {
        // The root view and component go to the base class before listCities is stored.
        super(bindingComponent, root, localFieldCount);
        this.listCities = listCities;
    }

    @NonNull
    public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // If attachToRoot is true the inflated tree is added to root; otherwise root only provides
        // layout parameters.
        return android.databinding.DataBindingUtil.<CitiesListScreenBinding>inflate(inflater, R.layout.cities_list_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the returned root is detached and the caller must place it in a
        // container.
        return android.databinding.DataBindingUtil.<CitiesListScreenBinding>inflate(inflater, R.layout.cities_list_screen, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a tree inflated from cities_list_screen.
     */
    public static CitiesListScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CitiesListScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A ClassCastException here means the view was inflated from another layout.
        return (CitiesListScreenBinding)bind(bindingComponent, view, R.layout.cities_list_screen);
    }
}
