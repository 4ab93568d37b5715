/*
 * Gives typed, final references to the views of the user_profile layout, such as the name, email
 * and telephone inputs and the action buttons. Callers obtain an instance through an inflate
 * overload, which hands the layout id to DataBindingUtil, or through bind, for a view tree already
 * inflated from this layout. The library then creates the concrete subclass, which passes each
 * view into the protected constructor. The fields are assigned once, so they always refer to the
 * same view tree.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the user_profile layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class UserProfileBinding extends android.databinding.ViewDataBinding {

    /**
     * The constructor takes these nineteen views in this order, and the concrete subclass supplies
     * them from its mapped array in the same order. A change to the field list must be matched in
     * the parameter list and in the subclass's casts.
     */
    @NonNull
    public final Button bttChangeEmail;
    @NonNull
    public final Button bttChangePassword;
    @NonNull
    public final Button bttChangePhoneNumber;
    @NonNull
    public final Button bttSave;
    @NonNull
    public final Button bttSettings;
    @NonNull
    public final RelativeLayout fixEmail;
    @NonNull
    public final TextView fixedAreaCode;
    @NonNull
    public final RelativeLayout fixedTelephone;
    @NonNull
    public final TextView fixedTelephoneNumber;
    @NonNull
    public final TextView lblTerms;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final RelativeLayout rlTelephone;
    /**
     * Typed as the app's own AreaCodeSpinner, so the view with this id in user_profile must be
     * that class or a subclass, or the cast in the concrete binding fails.
     */
    @NonNull
    public final AreaCodeSpinner spnAreaCode;
    @NonNull
    public final EditText txtEmailAddress;
    @NonNull
    public final EditText txtFirstName;
    @NonNull
    public final TextView txtFixEmailAddress;
    @NonNull
    public final EditText txtLastName;
    @NonNull
    public final EditText txtTelephoneNumber;
    @NonNull
    public final RelativeLayout userProfileScreen;

    /**
     * Only subclasses call this. localFieldCount is the number of observable fields for the base
     * class to watch, and it is 0 for this layout.
     */
    protected UserProfileBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttChangeEmail,
            Button bttChangePassword,
            Button bttChangePhoneNumber,
            Button bttSave,
            Button bttSettings,
            RelativeLayout fixEmail,
            TextView fixedAreaCode,
            RelativeLayout fixedTelephone,
            TextView fixedTelephoneNumber,
            TextView lblTerms,
            LinearLayout llEmail,
            RelativeLayout rlTelephone,
            AreaCodeSpinner spnAreaCode,
            EditText txtEmailAddress,
            EditText txtFirstName,
            TextView txtFixEmailAddress,
            EditText txtLastName,
            EditText txtTelephoneNumber,
            RelativeLayout userProfileScreen) {
        // The super call must come first in Java, so the base binding has its component and root
        // before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.bttChangeEmail = bttChangeEmail;
        this.bttChangePassword = bttChangePassword;
        this.bttChangePhoneNumber = bttChangePhoneNumber;
        this.bttSave = bttSave;
        this.bttSettings = bttSettings;
        this.fixEmail = fixEmail;
        this.fixedAreaCode = fixedAreaCode;
        this.fixedTelephone = fixedTelephone;
        this.fixedTelephoneNumber = fixedTelephoneNumber;
        this.lblTerms = lblTerms;
        this.llEmail = llEmail;
        this.rlTelephone = rlTelephone;
        this.spnAreaCode = spnAreaCode;
        this.txtEmailAddress = txtEmailAddress;
        this.txtFirstName = txtFirstName;
        this.txtFixEmailAddress = txtFixEmailAddress;
        this.txtLastName = txtLastName;
        this.txtTelephoneNumber = txtTelephoneNumber;
        this.userProfileScreen = userProfileScreen;
    }

    /**
     * Picks up the component set through DataBindingUtil.setDefaultComponent, if one was set, and
     * forwards to the four-argument overload.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the new tree is added to root. When false, root only provides
     * layout parameters and the caller adds the view later.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<UserProfileBinding>inflate(inflater, R.layout.user_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the top view has no container layout
     * parameters until it is added to one.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<UserProfileBinding>inflate(inflater, R.layout.user_profile, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from user_profile, using the default component.
     */
    public static UserProfileBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static UserProfileBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base class's bind resolves the binding from the layout id and returns
        // ViewDataBinding, so the result is cast to this type.
        return (UserProfileBinding)bind(bindingComponent, view, R.layout.user_profile);
    }
}
