/*
 * Builds the booking_confirmation binding by having mapBindings walk the view tree into a 15-slot
 * array: the root at slot 0, the included minimap binding at slot 1 and the remaining views at
 * slots 2 to 14. The included binding is observed as local field 0, and its changes set bit 0x1 of
 * mDirtyFlags, while invalidateAll uses bit 0x2. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the minimap binding. As a result the
 * included layout is invalidated, checked, observed and rebound together with this one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Concrete binding with no variables that drives its included bindings; it only exposes views.
 */
public class BookingConfirmationBindingImpl extends BookingConfirmationBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 15 slots as the bindings array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include sits directly under the root (slot 0), is named minimap_ui_entities, lands
        // in slot 1 and inflates R.layout.minimap_ui_entities.
        sIncludes.setIncludes(0,
            new String[] {"minimap_ui_entities"},
            new int[] {1},
            new int[] {R.layout.minimap_ui_entities});
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bookingContainer, 2);
        sViewsWithIds.put(R.id.bttClose, 3);
        sViewsWithIds.put(R.id.bttFinishBooking, 4);
        sViewsWithIds.put(R.id.bttPickupDetails, 5);
        sViewsWithIds.put(R.id.bttPickupDetailsClose, 6);
        sViewsWithIds.put(R.id.icoPlane, 7);
        sViewsWithIds.put(R.id.mainContainer, 8);
        sViewsWithIds.put(R.id.rlPickupDetailsOverlay, 9);
        sViewsWithIds.put(R.id.txtBookingReference, 10);
        sViewsWithIds.put(R.id.txtChangeDestinationWarning, 11);
        sViewsWithIds.put(R.id.txtInstructions, 12);
        sViewsWithIds.put(R.id.txtThankYou, 13);
        sViewsWithIds.put(R.id.txtVendor, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts fully dirty so the first pass runs even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BookingConfirmationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BookingConfirmationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is for the minimap binding. The arguments follow the base
        // constructor's field order, not slot order, so bindings[1] appears in the minimap
        // position after bindings[8].
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (MinimapUiEntitiesBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, one past the bit 0x1 used for the minimap's
                // changes.
                mDirtyFlags = 0x2L;
        }
        // Without this call, the included minimap would keep its old bindings after a full
        // invalidation.
        minimap.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (minimap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding observing the same lifecycle as this one.
        minimap.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the included bindings, one bit each in mDirtyFlags.
        switch (localFieldId) {
            case 0 :
                return onChangeBinding((android.databinding.ViewDataBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeBinding(android.databinding.ViewDataBinding binding, int fieldId, long flag) {
        // For example, a change with fieldId 0 from the minimap sets mDirtyFlags |= 0x1, so
        // hasPendingBindings turns true. Any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the minimap's pending bindings as part of this pass, after this binding's own flags
        // are cleared.
        executeBindingsOn(minimap);
    }
}
