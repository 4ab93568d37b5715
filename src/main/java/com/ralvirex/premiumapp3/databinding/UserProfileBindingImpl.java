/*
 * Creates the user profile binding from an inflated view tree. A static id-to-slot table lets
 * mapBindings collect each view into an array, and the constructor casts the array entries into
 * the parent's typed fields in slot order. Because the layout has no variables or observed fields,
 * the dirty flag only records whether the initial, empty binding pass has run, and executeBindings
 * simply clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Concrete binding with no variables; it only exposes views.
 */
public class UserProfileBindingImpl extends UserProfileBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings is given null and searches only for the
        // ids below.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot here must equal the index the private constructor casts: slot 1 is
        // bttChangeEmail and slot 19 is userProfileScreen. A mismatch puts a view in the wrong
        // field or throws ClassCastException.
        sViewsWithIds.put(R.id.bttChangeEmail, 1);
        sViewsWithIds.put(R.id.bttChangePassword, 2);
        sViewsWithIds.put(R.id.bttChangePhoneNumber, 3);
        sViewsWithIds.put(R.id.bttSave, 4);
        sViewsWithIds.put(R.id.bttSettings, 5);
        sViewsWithIds.put(R.id.fixEmail, 6);
        sViewsWithIds.put(R.id.fixedAreaCode, 7);
        sViewsWithIds.put(R.id.fixedTelephone, 8);
        sViewsWithIds.put(R.id.fixedTelephoneNumber, 9);
        sViewsWithIds.put(R.id.lblTerms, 10);
        sViewsWithIds.put(R.id.llEmail, 11);
        sViewsWithIds.put(R.id.rlTelephone, 12);
        sViewsWithIds.put(R.id.spnAreaCode, 13);
        sViewsWithIds.put(R.id.txtEmailAddress, 14);
        sViewsWithIds.put(R.id.txtFirstName, 15);
        sViewsWithIds.put(R.id.txtFixEmailAddress, 16);
        sViewsWithIds.put(R.id.txtLastName, 17);
        sViewsWithIds.put(R.id.txtTelephoneNumber, 18);
        sViewsWithIds.put(R.id.userProfileScreen, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts fully dirty so the first pass runs even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public UserProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: slot 0 for the root and slots 1 to 19 for the ids above.
        // mapBindings fills the array from root before the private constructor receives it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private UserProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount because onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag. setRootTag afterwards stores this binding on root, so later
        // lookups on that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings stays true until
        // executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that guards every write to mDirtyFlags, so the value seen is
            // never mid-update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False means no observed field changed, so nothing is scheduled from this callback.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset happen under one lock, so an invalidateAll from another thread either
            // is consumed by this pass or sets the flag again for a later one.
            mDirtyFlags = 0;
        }
    }
}
