/*
 * Holds the typed views of the landing_page layout, two buttons, an image, a SurfaceView and a
 * LinearLayout, along with the static ways to obtain one. Overloads missing a DataBindingComponent
 * fetch DataBindingUtil's default and delegate. The rest hand R.layout.landing_page to
 * DataBindingUtil, which inflates a new tree or binds an existing one. A subclass passes the
 * located views to the protected constructor, which fixes them in final fields.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the landing_page layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class LandingPageBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttLogin;
    @NonNull
    public final Button bttRegister;
    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final SurfaceView sfcMediaPlayer;
    @NonNull
    public final LinearLayout signInButtonLayout;

    protected LandingPageBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttLogin,
            Button bttRegister,
            ImageView cityImage,
            SurfaceView sfcMediaPlayer,
            LinearLayout signInButtonLayout) {
        // localFieldCount reaches the base class before any view field is set; the concrete
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.bttLogin = bttLogin;
        this.bttRegister = bttRegister;
        this.cityImage = cityImage;
        this.sfcMediaPlayer = sfcMediaPlayer;
        this.signInButtonLayout = signInButtonLayout;
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, a non-null root only supplies layout parameters.
        return android.databinding.DataBindingUtil.<LandingPageBinding>inflate(inflater, R.layout.landing_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's current default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the caller must attach the returned view.
        return android.databinding.DataBindingUtil.<LandingPageBinding>inflate(inflater, R.layout.landing_page, null, false, bindingComponent);
    }

    public static LandingPageBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LandingPageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast expects the view to be the root of a landing_page tree.
        return (LandingPageBinding)bind(bindingComponent, view, R.layout.landing_page);
    }
}
