/*
 * Gives typed access to the add_destination_screen layout: a RelativeLayout and a RecyclerView.
 * Every inflate and bind overload ends in DataBindingUtil with R.layout.add_destination_screen,
 * using DataBindingUtil's default component where none is passed. The protected constructor stores
 * the views the subclass supplies in the public fields.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the add_destination_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class AddDestinationScreenBinding extends android.databinding.ViewDataBinding {

    /**
     * Held apart from the binding's root view: AddDestinationScreenBindingImpl takes it from slot
     * 1, while the root occupies slot 0.
     */
    @NonNull
    public final RelativeLayout addDestinationScreen;
    /**
     * The binding only exposes the RecyclerView; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView destinationRecyclerView;

    protected AddDestinationScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout addDestinationScreen,
            RecyclerView destinationRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.addDestinationScreen = addDestinationScreen;
        this.destinationRecyclerView = destinationRecyclerView;
    }

    @NonNull
    public static AddDestinationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddDestinationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing the parent with attachToRoot false gives the views that parent's layout params
        // without adding them to it.
        return android.databinding.DataBindingUtil.<AddDestinationScreenBinding>inflate(inflater, R.layout.add_destination_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddDestinationScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddDestinationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root gets no parent-derived layout params until it is added
        // somewhere.
        return android.databinding.DataBindingUtil.<AddDestinationScreenBinding>inflate(inflater, R.layout.add_destination_screen, null, false, bindingComponent);
    }

    public static AddDestinationScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AddDestinationScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Reuses existing views from an add_destination_screen tree instead of inflating new ones.
        return (AddDestinationScreenBinding)bind(bindingComponent, view, R.layout.add_destination_screen);
    }
}
