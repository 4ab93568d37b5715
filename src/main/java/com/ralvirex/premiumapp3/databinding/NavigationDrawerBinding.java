/*
 * Gives typed access to the seven id-bearing views of the navigation_drawer layout: two buttons,
 * two images, a DrawerRecyclerView, a NavigationBackground and a version TextView. The static
 * inflate and bind methods all end in DataBindingUtil with R.layout.navigation_drawer.
 * DataBindingUtil selects and builds the concrete subclass, which finds the views and passes them
 * to the protected constructor. Callers get views through these fields instead of repeated
 * findViewById lookups. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(), which is null unless the app has installed a default.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.ralvirex.premiumapp3.ui.controls.DrawerRecyclerView;
import com.ralvirex.premiumapp3.ui.controls.NavigationBackground;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the navigation_drawer layout; the side menu. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class NavigationDrawerBinding extends android.databinding.ViewDataBinding {

    /**
     * Each of the seven view fields is declared non-null and final, so the constructor sets it
     * once and it never changes for the life of the binding.
     */
    @NonNull
    public final Button btnCallUs;
    @NonNull
    public final Button btnSignOut;
    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final ImageView imgLeftLogo;
    @NonNull
    public final DrawerRecyclerView leftDrawer;
    @NonNull
    public final NavigationBackground navigationBackground;
    @NonNull
    public final TextView sideMenuSoftwareVersion;

    /**
     * The views arrive in the same order as the fields. Swapping two arguments of the same type,
     * such as the two Buttons or the two ImageViews, would still compile but would wire each field
     * to the other view.
     */
    protected NavigationDrawerBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button btnCallUs,
            Button btnSignOut,
            ImageView cityImage,
            ImageView imgLeftLogo,
            DrawerRecyclerView leftDrawer,
            NavigationBackground navigationBackground,
            TextView sideMenuSoftwareVersion) {
        // localFieldCount sizes the base class's tracking of observable fields; the concrete
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnCallUs = btnCallUs;
        this.btnSignOut = btnSignOut;
        this.cityImage = cityImage;
        this.imgLeftLogo = imgLeftLogo;
        this.leftDrawer = leftDrawer;
        this.navigationBackground = navigationBackground;
        this.sideMenuSoftwareVersion = sideMenuSoftwareVersion;
    }

    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The type argument only fixes the return type; the object built is whatever subclass
        // DataBindingUtil maps to this layout id.
        return android.databinding.DataBindingUtil.<NavigationDrawerBinding>inflate(inflater, R.layout.navigation_drawer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NavigationDrawerBinding>inflate(inflater, R.layout.navigation_drawer, null, false, bindingComponent);
    }

    /**
     * view must be the top view of an inflated navigation_drawer tree.
     */
    public static NavigationDrawerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NavigationDrawerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast is needed because the base-class helper returns the general ViewDataBinding
        // type.
        return (NavigationDrawerBinding)bind(bindingComponent, view, R.layout.navigation_drawer);
    }
}
