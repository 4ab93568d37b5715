/*
 * Defines the typed binding for the flight_pickup_autocomplete_result layout, exposing one View,
 * vUnderline, besides the root. The inflate overloads all call DataBindingUtil.inflate with this
 * layout's id and differ only in parent, attach flag and component. The bind overloads wrap an
 * already inflated root, and omitted components become DataBindingUtil's default.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the flight_pickup_autocomplete_result layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class FlightPickupAutocompleteResultBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final View vUnderline;

    /**
     * Subclasses pass in the located vUnderline view, which then stays fixed for the life of the
     * binding.
     */
    protected FlightPickupAutocompleteResultBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            View vUnderline) {
        super(bindingComponent, root, localFieldCount);
        this.vUnderline = vUnderline;
    }

    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root the inflated view takes that parent's layout parameters;
        // attachToRoot controls whether it is added.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FlightPickupAutocompleteResultBinding>inflate(inflater, R.layout.flight_pickup_autocomplete_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses no parent, which suits callers that add the view themselves.
        return android.databinding.DataBindingUtil.<FlightPickupAutocompleteResultBinding>inflate(inflater, R.layout.flight_pickup_autocomplete_result, null, false, bindingComponent);
    }

    public static FlightPickupAutocompleteResultBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FlightPickupAutocompleteResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Treats the view as a flight_pickup_autocomplete_result root and casts the binding found
        // for it to this type.
        return (FlightPickupAutocompleteResultBinding)bind(bindingComponent, view, R.layout.flight_pickup_autocomplete_result);
    }
}
