/*
 * Gives typed access to the four identified views of the register3 layout, either by inflating
 * that layout or by binding a view that is already inflated. The views are a confirmation code
 * field, its preamble text, and confirm and code-not-received buttons. Each path ends in a
 * DataBindingUtil or ViewDataBinding call keyed by R.layout.register3. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent(). The constructor only stores views
 * that a concrete subclass has already looked up.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the register3 layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class Register3Binding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttCodeNotReceived;
    @NonNull
    public final Button bttConfirm;
    @NonNull
    public final EditText txtConfirmationCode;
    /**
     * Declared as a TextView despite the txt prefix that the EditText fields also use, so it
     * offers no editing methods.
     */
    @NonNull
    public final TextView txtConfirmationCodePreamble;

    /**
     * The parameters follow the alphabetical order of the field names, matching slots 1 to 4 in
     * the concrete subclass.
     */
    protected Register3Binding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttCodeNotReceived,
            Button bttConfirm,
            EditText txtConfirmationCode,
            TextView txtConfirmationCodePreamble) {
        super(bindingComponent, root, localFieldCount);
        this.bttCodeNotReceived = bttCodeNotReceived;
        this.bttConfirm = bttConfirm;
        this.txtConfirmationCode = txtConfirmationCode;
        this.txtConfirmationCodePreamble = txtConfirmationCodePreamble;
    }

    @NonNull
    public static Register3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Register3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is non-null, the layout is added to root; the binding
        // returned belongs to the layout's own root view.
        return android.databinding.DataBindingUtil.<Register3Binding>inflate(inflater, R.layout.register3, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Register3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Register3Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must place the returned root
        // view itself.
        return android.databinding.DataBindingUtil.<Register3Binding>inflate(inflater, R.layout.register3, null, false, bindingComponent);
    }

    public static Register3Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static Register3Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view must come from the register3 layout.
        return (Register3Binding)bind(bindingComponent, view, R.layout.register3);
    }
}
