/*
 * Finds the twelve identified views of the pickup date layout, plus the root, in one pass over the
 * inflated tree, and hands them to the base class. It keeps a single dirty flag that invalidateAll
 * sets and executeBindings clears. Binding does no other work, because nothing is observed and
 * executeBindings only resets the flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class SelectPickupDateScreenBindingImpl extends SelectPickupDateScreenBinding {

    /**
     * With no included layouts, mapBindings has no nested binding to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 1 to 12, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_pickup_date_screen, 1);
        sViewsWithIds.put(R.id.txtSelectDateTitleText, 2);
        sViewsWithIds.put(R.id.rlCalendar, 3);
        sViewsWithIds.put(R.id.centreMarker, 4);
        sViewsWithIds.put(R.id.listDates, 5);
        sViewsWithIds.put(R.id.listHours, 6);
        sViewsWithIds.put(R.id.listMinutes, 7);
        sViewsWithIds.put(R.id.vBottomSep, 8);
        sViewsWithIds.put(R.id.btnASAP, 9);
        sViewsWithIds.put(R.id.btn20Mins, 10);
        sViewsWithIds.put(R.id.btn40Mins, 11);
        sViewsWithIds.put(R.id.btnSetDate, 12);
    }
    /**
     * The root RelativeLayout from slot 0; it has no id mapping and no public field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SelectPickupDateScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: twelve id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SelectPickupDateScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ListView) bindings[5]
            , (android.widget.ListView) bindings[6]
            , (android.widget.ListView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root is found by its tag, so the tag is cleared before setRootTag links the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; any nonzero value makes hasPendingBindings return
                // true.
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
        // Reads and clears the flag under the lock, and no view updates follow.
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
