/*
 * Exposes the main_activity layout as a typed binding: a drawer layout, a toolbar, a progress bar,
 * a notification text view and a RelativeLayout dimmer panel, each held in a final field. Callers
 * obtain it through the static inflate overloads, which pass R.layout.main_activity to
 * DataBindingUtil.inflate. Callers can also use bind for a view already inflated from that layout.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and then
 * delegate to the overload that takes one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the main_activity layout; the activity frame: toolbar, the two fragment containers, the side menu and the dimmer. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class MainActivityBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout dimmerPanel;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtNotificationBubble;

    /**
     * Protected, so only a subclass builds it; the base ViewDataBinding gets the component, root
     * and local field count first, and then each view is stored unchanged.
     */
    protected MainActivityBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout dimmerPanel,
            DrawerLayout drawerLayout,
            ProgressBar loadingProgressBar,
            Toolbar toolbar,
            TextView txtNotificationBubble) {
        super(bindingComponent, root, localFieldCount);
        this.dimmerPanel = dimmerPanel;
        this.drawerLayout = drawerLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.toolbar = toolbar;
        this.txtNotificationBubble = txtNotificationBubble;
    }

    /**
     * Forwards to the four-argument form with the default component.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainActivityBinding>inflate(inflater, R.layout.main_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the inflated frame comes back detached,
     * ready for the caller to set as content or add elsewhere.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainActivityBinding>inflate(inflater, R.layout.main_activity, null, false, bindingComponent);
    }

    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls the base bind with this layout's id and casts the result, which throws
     * ClassCastException if the binding produced for the view is of another type.
     */
    public static MainActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MainActivityBinding)bind(bindingComponent, view, R.layout.main_activity);
    }
}
