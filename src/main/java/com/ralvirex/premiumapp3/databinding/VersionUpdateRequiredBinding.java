/*
 * Gives typed, final references to the three views of the version_update_required layout: an
 * upgrade button, an image and a bottom FrameLayout. Instances come from an inflate overload,
 * which gives the layout id to DataBindingUtil, or from bind, for an already inflated tree. The
 * library builds the concrete subclass, which sets each field once through the protected
 * constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the version_update_required layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class VersionUpdateRequiredBinding extends android.databinding.ViewDataBinding {

    /**
     * These fields must stay in the same order as the constructor's parameters, which the concrete
     * subclass fills from its mapped views in slot order.
     */
    @NonNull
    public final Button bttUpgrade;
    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final FrameLayout frmBottom;

    /**
     * Protected, so only a subclass builds it. localFieldCount is the number of observable fields
     * for the base class to track.
     */
    protected VersionUpdateRequiredBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttUpgrade,
            ImageView cityImage,
            FrameLayout frmBottom) {
        super(bindingComponent, root, localFieldCount);
        this.bttUpgrade = bttUpgrade;
        this.cityImage = cityImage;
        this.frmBottom = frmBottom;
    }

    @NonNull
    public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, if any, and forwards
        // to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the tree is added to root. With false, root only provides layout
        // parameters and the caller adds the view.
        return android.databinding.DataBindingUtil.<VersionUpdateRequiredBinding>inflate(inflater, R.layout.version_update_required, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Null parent and no attach, so the caller must place the returned root view in a
        // container itself.
        return android.databinding.DataBindingUtil.<VersionUpdateRequiredBinding>inflate(inflater, R.layout.version_update_required, null, false, bindingComponent);
    }

    public static VersionUpdateRequiredBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VersionUpdateRequiredBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base class returns ViewDataBinding for this layout id, hence the cast.
        return (VersionUpdateRequiredBinding)bind(bindingComponent, view, R.layout.version_update_required);
    }
}
