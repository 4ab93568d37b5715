/*
 * Provides the concrete booking_screen_bottom_frame binding and drives the bindings of its two
 * included card layouts. Static tables place the root in slot 0, the two cards in slots 1 and 2,
 * and nine views with ids in slots 3 to 11; the constructor fills one array from a single tree
 * walk and passes its entries up. A lock-guarded dirty flag gives one bit to each card's change
 * reports and a third bit to the frame's own pass. Invalidation, pending checks, lifecycle owner
 * and binding passes are forwarded to both cards.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Concrete binding with no variables that drives its included bindings; it only exposes views.
 */
public class BookingScreenBottomFrameBindingImpl extends BookingScreenBottomFrameBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 12 is the total number of slots: the root, two includes, and nine views with ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        // Both includes sit directly under the root view at index 0. Their bindings land in slots
        // 1 and 2, in the same order as the layout names.
        sIncludes.setIncludes(0,
            new String[] {"booking_screen_card1_layout", "booking_screen_card2_layout"},
            new int[] {1, 2},
            new int[] {R.layout.booking_screen_card1_layout, R.layout.booking_screen_card2_layout});
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bookingScreenBottomFrame, 3);
        sViewsWithIds.put(R.id.bookingScreenFooter, 4);
        sViewsWithIds.put(R.id.bttNotesButton, 5);
        sViewsWithIds.put(R.id.bttPlaceBooking, 6);
        sViewsWithIds.put(R.id.bttPromotions, 7);
        sViewsWithIds.put(R.id.promotionsTextView, 8);
        sViewsWithIds.put(R.id.txtGratuity, 9);
        sViewsWithIds.put(R.id.txtPromoOriginalQuote, 10);
        sViewsWithIds.put(R.id.txtQuote, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts fully dirty so the first pass runs even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BookingScreenBottomFrameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This count must match the slot total above, or casts of the higher slots would read
        // entries that were never filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BookingScreenBottomFrameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by number, not by parameter position. For example, card1Layout is the
        // sixth constructor argument but reads slot 1, and bookingScreenBottomFrame, the first
        // argument, reads slot 3.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (BookingScreenCard1LayoutBinding) bindings[1]
            , (BookingScreenCard2LayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 and 0x2 belong to the two cards, so the frame's own pass uses 0x4.
                // Assigning the value replaces any card bits still set; both cards are then
                // invalidated themselves.
                mDirtyFlags = 0x4L;
        }
        card1Layout.invalidateAll();
        card2Layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card checks run only when the frame's own flags are clear, and the first card that
        // has work pending ends the check with true.
        if (card1Layout.hasPendingBindings()) {
            return true;
        }
        if (card2Layout.hasPendingBindings()) {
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
        // Both cards receive the same owner as the frame, so lifecycle-bound updates in each card
        // stay tied to it.
        card1Layout.setLifecycleOwner(lifecycleOwner);
        card2Layout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the included bindings, one bit each in mDirtyFlags.
        switch (localFieldId) {
            case 0 :
                // The local field id picks the bit. A whole-binding change from card2 arrives as
                // localFieldId 1, so 0x2 is ORed in; one from card1 sets 0x1.
                return onChangeBinding((android.databinding.ViewDataBinding) object, fieldId, 0x1L);
            case 1 :
                return onChangeBinding((android.databinding.ViewDataBinding) object, fieldId, 0x2L);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeBinding(android.databinding.ViewDataBinding binding, int fieldId, long flag) {
        // Only fieldId 0 marks the flags and returns true; any other id is declined.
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
            // Clearing under the lock makes the frame's own pending state false, and the two
            // cards' pending bindings then run in this same pass, card1 first.
            mDirtyFlags = 0;
        }
        executeBindingsOn(card1Layout);
        executeBindingsOn(card2Layout);
    }
}
