/*
 * Defines the typed binding for the fragment_custom_single_dialog layout. Its views are a
 * background FrameLayout that is also the root, a RelativeLayout panel, title and message
 * TextViews, a TextView named imgPurpose, an EditText for input, and confirm and cancel buttons.
 * All inflate overloads call DataBindingUtil.inflate with this layout's id. The bind overloads
 * wrap an inflated root, defaulting the component when none is passed, and the concrete subclass
 * supplies every view to the constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the fragment_custom_single_dialog layout; the message dialog that CustomMessageDialogFragment shows over the screen. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class FragmentCustomSingleDialogBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttCancel;
    @NonNull
    public final Button bttConfirm;
    /**
     * This field is the layout's root itself, the same view that mapBindings places in slot 0.
     */
    @NonNull
    public final FrameLayout dialogBackground;
    @NonNull
    public final RelativeLayout dialogPanel;
    @NonNull
    public final TextView imgPurpose;
    @NonNull
    public final EditText txtInput;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView txtTitle;

    /**
     * Parameters are in field order, and the subclass maps slot numbers onto them: for instance
     * slot 7 goes to bttCancel and slot 6 to bttConfirm.
     */
    protected FragmentCustomSingleDialogBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttCancel,
            Button bttConfirm,
            FrameLayout dialogBackground,
            RelativeLayout dialogPanel,
            TextView imgPurpose,
            EditText txtInput,
            TextView txtMessage,
            TextView txtTitle) {
        super(bindingComponent, root, localFieldCount);
        this.bttCancel = bttCancel;
        this.bttConfirm = bttConfirm;
        this.dialogBackground = dialogBackground;
        this.dialogPanel = dialogPanel;
        this.imgPurpose = imgPurpose;
        this.txtInput = txtInput;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root lends layout parameters; attachToRoot decides whether the dialog view is
        // added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentCustomSingleDialogBinding>inflate(inflater, R.layout.fragment_custom_single_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root FrameLayout comes back detached.
        return android.databinding.DataBindingUtil.<FragmentCustomSingleDialogBinding>inflate(inflater, R.layout.fragment_custom_single_dialog, null, false, bindingComponent);
    }

    public static FragmentCustomSingleDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCustomSingleDialogBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Casts the binding found for this view, treated as a fragment_custom_single_dialog root.
        return (FragmentCustomSingleDialogBinding)bind(bindingComponent, view, R.layout.fragment_custom_single_dialog);
    }
}
