/*
 * Keeps typed references to the two ImageViews, the ProgressBar and the TextView of splash_screen,
 * and provides the static ways to get a binding for that layout. Each inflate overload that lacks
 * a component uses DataBindingUtil's default component and ends in DataBindingUtil.inflate with
 * this layout id. The bind overloads map an inflated view to its binding through
 * ViewDataBinding.bind. The concrete subclass locates the four views and passes them to the
 * protected constructor, which stores each once in a final field.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the splash_screen layout; shown while the settings download. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class SplashScreenBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final ImageView imgLogo;
    /**
     * The binding exposes this ProgressBar but never changes its state, so callers control its
     * visibility and progress.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView txtStatus;

    protected SplashScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            ImageView cityImage,
            ImageView imgLogo,
            ProgressBar progressBar,
            TextView txtStatus) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.cityImage = cityImage;
        this.imgLogo = imgLogo;
        this.progressBar = progressBar;
        this.txtStatus = txtStatus;
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view joins root. With false, root only lends layout
        // parameters.
        return android.databinding.DataBindingUtil.<SplashScreenBinding>inflate(inflater, R.layout.splash_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false produce a detached view for the caller to place.
        return android.databinding.DataBindingUtil.<SplashScreenBinding>inflate(inflater, R.layout.splash_screen, null, false, bindingComponent);
    }

    public static SplashScreenBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SplashScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Finds the binding by this layout id and narrows it to this type.
        return (SplashScreenBinding)bind(bindingComponent, view, R.layout.splash_screen);
    }
}
