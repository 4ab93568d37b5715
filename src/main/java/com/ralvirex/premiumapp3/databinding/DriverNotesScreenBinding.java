/*
 * Defines the typed binding for the driver_notes_screen layout, giving callers the note EditText
 * and the save Button as final fields. Every inflate overload ends in DataBindingUtil.inflate with
 * this layout's id. Both bind overloads wrap an already inflated root. Overloads without a
 * component use DataBindingUtil's default one, and the subclass constructor hands in the two views
 * once it has located them in the tree.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the driver_notes_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class DriverNotesScreenBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final Button bttSave;
    @NonNull
    public final EditText txtDriverNote;

    /**
     * The views arrive in declaration order, bttSave before txtDriverNote, whatever their position
     * in the layout.
     */
    protected DriverNotesScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            Button bttSave,
            EditText txtDriverNote) {
        super(bindingComponent, root, localFieldCount);
        this.bttSave = bttSave;
        this.txtDriverNote = txtDriverNote;
    }

    @NonNull
    public static DriverNotesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout parameters; attachToRoot alone decides whether the view
        // is added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriverNotesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DriverNotesScreenBinding>inflate(inflater, R.layout.driver_notes_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DriverNotesScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriverNotesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is used, so the caller must add the returned root itself.
        return android.databinding.DataBindingUtil.<DriverNotesScreenBinding>inflate(inflater, R.layout.driver_notes_screen, null, false, bindingComponent);
    }

    public static DriverNotesScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DriverNotesScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id passed here tells the lookup which binding class the view must produce.
        return (DriverNotesScreenBinding)bind(bindingComponent, view, R.layout.driver_notes_screen);
    }
}
