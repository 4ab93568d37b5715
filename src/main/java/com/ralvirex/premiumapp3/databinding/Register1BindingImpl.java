/*
 * Completes the register1 binding. A static table maps each of twelve view ids to slots 1 to 12,
 * and mapBindings uses it to fill an array whose slot 0 is the root. The private constructor casts
 * each slot to the matching field type for the parent class, keeps the root RelativeLayout, and
 * requests a first rebind. With no variables and no observed fields, the dirty flag is the only
 * state; invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Concrete binding with no variables; it only exposes views.
 */
public class Register1BindingImpl extends Register1Binding {

    /**
     * Null because register1 includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the casts in the private constructor; for example,
        // txtPassword is stored in slot 11 and read back as bindings[11], an EditText.
        sViewsWithIds.put(R.id.bttNext, 1);
        sViewsWithIds.put(R.id.emailLayout, 2);
        sViewsWithIds.put(R.id.emailLayoutDiv, 3);
        sViewsWithIds.put(R.id.lblTerms, 4);
        sViewsWithIds.put(R.id.phoneLayout, 5);
        sViewsWithIds.put(R.id.phoneLayoutDiv, 6);
        sViewsWithIds.put(R.id.spnAreaCode, 7);
        sViewsWithIds.put(R.id.txtEmailAddress, 8);
        sViewsWithIds.put(R.id.txtFirstName, 9);
        sViewsWithIds.put(R.id.txtLastName, 10);
        sViewsWithIds.put(R.id.txtPassword, 11);
        sViewsWithIds.put(R.id.txtTelephoneNumber, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts fully dirty so the first pass runs even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public Register1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: twelve identified views plus the root in slot 0. An id missing from the
        // layout leaves its slot null, even though the parent field is marked NonNull.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private Register1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable is watched. Slots 3 and 6 are cast only to
        // View, matching the plain View type of the two divider fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            );
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view after the root's own tag has been cleared.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock that hasPendingBindings also uses;
            // with no expressions, clearing them is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
