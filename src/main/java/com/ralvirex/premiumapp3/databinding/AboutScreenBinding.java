/*
 * Gives typed access to the about_screen layout's views. Every static factory funnels into
 * DataBindingUtil with R.layout.about_screen, and the binding it produces hands each view to the
 * protected constructor, which stores it in a public field. Overloads without a
 * DataBindingComponent substitute DataBindingUtil.getDefaultComponent(). The inflate variants that
 * take no parent never attach the new views to one. Obtain instances through these static methods;
 * the constructor is for subclasses such as AboutScreenBindingImpl.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the about_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class AboutScreenBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttEmail;
    /**
     * Declared as a TextView while bttEmail and bttPhone are Buttons, so only TextView members are
     * reachable without a cast.
     */
    @NonNull
    public final TextView bttFacebook;
    @NonNull
    public final Button bttPhone;
    @NonNull
    public final TextView bttTwitter;
    @NonNull
    public final TextView bttWebsite;
    @NonNull
    public final RelativeLayout detailsCard;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final RelativeLayout rlFooter;
    @NonNull
    public final TextView softwareVersionTextView;
    @NonNull
    public final TextView txtAddress;
    @NonNull
    public final TextView txtAppTitle;
    /**
     * A plain View, so only View-level members are available through this field.
     */
    @NonNull
    public final View vImageMarker;

    /**
     * localFieldCount goes straight to ViewDataBinding, where it sizes the observed-field slots;
     * the subclass shown passes 0.
     */
    protected AboutScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttEmail,
            TextView bttFacebook,
            Button bttPhone,
            TextView bttTwitter,
            TextView bttWebsite,
            RelativeLayout detailsCard,
            ImageView imgLogo,
            RelativeLayout rlFooter,
            TextView softwareVersionTextView,
            TextView txtAddress,
            TextView txtAppTitle,
            View vImageMarker) {
        super(bindingComponent, root, localFieldCount);
        this.bttEmail = bttEmail;
        this.bttFacebook = bttFacebook;
        this.bttPhone = bttPhone;
        this.bttTwitter = bttTwitter;
        this.bttWebsite = bttWebsite;
        this.detailsCard = detailsCard;
        this.imgLogo = imgLogo;
        this.rlFooter = rlFooter;
        this.softwareVersionTextView = softwareVersionTextView;
        this.txtAddress = txtAddress;
        this.txtAppTitle = txtAppTitle;
        this.vImageMarker = vImageMarker;
    }

    @NonNull
    public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is whatever was last set through
        // DataBindingUtil.setDefaultComponent and may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, LayoutInflater uses root only for layout
        // params and leaves the views detached.
        return android.databinding.DataBindingUtil.<AboutScreenBinding>inflate(inflater, R.layout.about_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attach, the returned root has no parent and gets no layout params
        // from one until the caller adds it.
        return android.databinding.DataBindingUtil.<AboutScreenBinding>inflate(inflater, R.layout.about_screen, null, false, bindingComponent);
    }

    public static AboutScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AboutScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Reuses the views already in the tree instead of inflating new ones; the cast relies on
        // the view having been inflated from about_screen.
        return (AboutScreenBinding)bind(bindingComponent, view, R.layout.about_screen);
    }
}
