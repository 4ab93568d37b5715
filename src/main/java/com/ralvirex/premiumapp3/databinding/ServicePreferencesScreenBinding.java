/*
 * Holds typed references to the two SeekBars and two TextViews of service_preferences_screen and
 * offers the static ways to get a binding for that layout. The inflate overloads without a
 * component use DataBindingUtil's default component and end in DataBindingUtil.inflate with this
 * layout id. The bind overloads reach the binding of an inflated view through
 * ViewDataBinding.bind. The concrete subclass finds the views and passes them to the protected
 * constructor, which stores each in a final field.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the service_preferences_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class ServicePreferencesScreenBinding extends android.databinding.ViewDataBinding {

    /**
     * The binding exposes this SeekBar but attaches no listener, so the text views change only
     * through code elsewhere.
     */
    @NonNull
    public final SeekBar seekDriverRating;
    @NonNull
    public final SeekBar seekVehicleAge;
    @NonNull
    public final TextView txtDriverRating;
    @NonNull
    public final TextView txtVehicleAge;

    protected ServicePreferencesScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            SeekBar seekDriverRating,
            SeekBar seekVehicleAge,
            TextView txtDriverRating,
            TextView txtVehicleAge) {
        // localFieldCount is how many observable fields the subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.seekDriverRating = seekDriverRating;
        this.seekVehicleAge = seekVehicleAge;
        this.txtDriverRating = txtDriverRating;
        this.txtVehicleAge = txtVehicleAge;
    }

    @NonNull
    public static ServicePreferencesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServicePreferencesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the view to root. When it is false, root only supplies layout
        // parameters.
        return android.databinding.DataBindingUtil.<ServicePreferencesScreenBinding>inflate(inflater, R.layout.service_preferences_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ServicePreferencesScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServicePreferencesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false leave the view detached for the caller to add.
        return android.databinding.DataBindingUtil.<ServicePreferencesScreenBinding>inflate(inflater, R.layout.service_preferences_screen, null, false, bindingComponent);
    }

    public static ServicePreferencesScreenBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ServicePreferencesScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Resolves the binding by this layout id, then narrows it to this type.
        return (ServicePreferencesScreenBinding)bind(bindingComponent, view, R.layout.service_preferences_screen);
    }
}
