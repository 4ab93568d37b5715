/*
 * Implements the fragment_custom_single_dialog binding. It finds seven views by id plus the root
 * and passes all eight to the abstract class. The root becomes dialogBackground, so no separate
 * root field is kept. There are no variables, so invalidateAll only sets a flag and requests a
 * rebind, and executeBindings only clears that flag under the instance lock.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Concrete binding with no variables; it only exposes views.
 */
public class FragmentCustomSingleDialogBindingImpl extends FragmentCustomSingleDialogBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // The seven ids take slots 1 to 7, so together with the root the array needs 8 entries.
        sViewsWithIds.put(R.id.dialogPanel, 1);
        sViewsWithIds.put(R.id.imgPurpose, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.txtMessage, 4);
        sViewsWithIds.put(R.id.txtInput, 5);
        sViewsWithIds.put(R.id.bttConfirm, 6);
        sViewsWithIds.put(R.id.bttCancel, 7);
    }
    /**
     * Starts fully dirty so the first pass runs even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentCustomSingleDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCustomSingleDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not parameter order: the first argument, bttCancel, comes
        // from slot 7, and dialogBackground comes from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root is reached through dialogBackground, so its plain tag is cleared there before
        // setRootTag stores this binding on it.
        this.dialogBackground.setTag(null);
        setRootTag(root);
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
        // Reading and clearing together under the lock means hasPendingBindings turns false only
        // once a pass has actually run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
