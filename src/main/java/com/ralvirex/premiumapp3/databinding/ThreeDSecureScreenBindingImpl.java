/*
 * Finds the nine identified views of the 3-D Secure layout and its FrameLayout root in one pass
 * over the inflated tree, and passes them to the base class. One dirty bit records that a pass is
 * pending. executeBindings clears that bit and does nothing else, so the views keep whatever state
 * callers give them.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class ThreeDSecureScreenBindingImpl extends ThreeDSecureScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, there is no nested binding to create or flush.
        sIncludes = null;
        // Slots 1 to 9 are views found by id, and slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingPanel, 1);
        sViewsWithIds.put(R.id.gearsPanel, 2);
        sViewsWithIds.put(R.id.gearCog1, 3);
        sViewsWithIds.put(R.id.gearCog2, 4);
        sViewsWithIds.put(R.id.gearCog3, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.rl3DSecureScreen, 7);
        sViewsWithIds.put(R.id.wv3DSecurePage, 8);
        sViewsWithIds.put(R.id.bttContinue, 9);
    }
    /**
     * The FrameLayout root from slot 0; it has no id mapping, so it is held privately.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ThreeDSecureScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ThreeDSecureScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.webkit.WebView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root is located by its tag, which is cleared before setRootTag ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit and marks a pending pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is cleared under the lock, and no view updates follow.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
