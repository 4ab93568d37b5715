/*
 * Builds the binding for the no-available-cars layout. A static table gives each view with an id
 * its own slot, mapBindings fills 21 slots from the view tree, and the private constructor hands
 * them to the superclass in its parameter order. The layout has no includes and no observed
 * fields. The dirty flag therefore only ever holds the 0x1 bit set by invalidateAll, and
 * executeBindings just clears it without touching any view.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BookingNoAvailableCarsBindingImpl extends BookingNoAvailableCarsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings only needs the id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 20 hold the views with ids; slot 0 is the root, which the constructor casts
        // to RelativeLayout for bookingNoAvailableCars.
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.gearsPanel, 1);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.gearCog1, 2);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.gearCog2, 3);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.gearCog3, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.titleText, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.titleTextLong, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.textPanel, 7);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtWaitingTimeText, 8);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.noAvailableCarsButtonPanel, 9);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtBookingAnywayText, 10);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttNo, 11);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttYes, 12);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.duplicateButtonPanel, 13);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtDuplicateAnywayText, 14);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttDuplicateNo, 15);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttDuplicateYes, 16);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.noAvailableCarsMakeCallButtonPanel, 17);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtBookingAnywayCallText, 18);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttYesCall, 19);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttNoCall, 20);
    }

    public BookingNoAvailableCarsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is slot 0 plus the 20 ids above; adding a view with an id needs a new table entry, a
        // larger count here and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BookingNoAvailableCarsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts follow the superclass parameter order, not slot order:
        // R.id.bttNo maps to slot 11, so bindings[11] is cast to CustomButton and passed fourth,
        // landing in bttNo.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[15]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[16]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[20]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[12]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        // The root's tag is reset before setRootTag attaches this binding to it.
        this.bookingNoAvailableCars.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any previous value, including the all-ones initial one, with bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no children to ask, so only the local flag decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because nothing is observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock is all a bind does here; afterwards
        // hasPendingBindings is false until the next invalidateAll.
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
