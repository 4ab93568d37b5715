/*
 * Binds the booking screen layout, whose FrameLayout in slot 1 hosts two nested layouts that are
 * bound as child bindings. The static tables place the root in slot 0, the host in 1, the top and
 * bottom frame bindings in 2 and 3, and three FrameLayouts with ids in 4 to 6. The constructor
 * casts these into the superclass and requests a first rebind. Changes from either child set a bit
 * in mDirtyFlags under a lock on this, and executeBindings clears the flags and rebinds the top
 * frame, then the bottom.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BookingScreenBindingImpl extends BookingScreenBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // One include site holds both frames: the top frame goes into slot 2 and the bottom frame
        // into slot 3, in the same order as the layout ids.
        sIncludes.setIncludes(1,
                new String[] {"booking_screen_top_frame", "booking_screen_bottom_frame"},
                new int[] {2, 3},
                new int[] {com.ralvirex.premiumapp3.R.layout.booking_screen_top_frame,
                        com.ralvirex.premiumapp3.R.layout.booking_screen_bottom_frame});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.booking_map, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.no_cars_available, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.meeting_points, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public BookingScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 for the root, 1 for the include host, 2 and 3 for the child bindings, and
        // 4 to 6 for the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BookingScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields; bindings[0] becomes bookingScreen and bindings[3] becomes the
        // bottomFrame binding, matching the include table.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (BookingScreenBottomFrameBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (BookingScreenTopFrameBinding) bindings[2]
            );
        this.bookingScreen.setTag(null);
        // The include host has no field in the superclass, so it is kept here as mboundView1.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier child bits with 0x4; both children are then invalidated
                // as well.
                mDirtyFlags = 0x4L;
        }
        topFrame.invalidateAll();
        bottomFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then topFrame, then bottomFrame; pending work in any of
            // them returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topFrame.hasPendingBindings()) {
            return true;
        }
        if (bottomFrame.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both frames receive the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        topFrame.setLifecycleOwner(lifecycleOwner);
        bottomFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is bottomFrame and 1 is topFrame, the reverse of the order used in
        // invalidateAll and executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomFrame((BookingScreenBottomFrameBinding) object, fieldId);
            case 1 :
                return onChangeTopFrame((BookingScreenTopFrameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomFrame(BookingScreenBottomFrameBinding BottomFrame, int fieldId) {
        // Field 0 of the bottom frame sets bit 0x1; for example, flags at 0x4 after invalidateAll
        // become 0x5, and a later topFrame change makes them 0x7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopFrame(BookingScreenTopFrameBinding TopFrame, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so later child changes mark the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(topFrame);
        executeBindingsOn(bottomFrame);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomFrame
        flag 1 (0x2L): topFrame
        flag 2 (0x4L): null
    flag mapping end*/
}
