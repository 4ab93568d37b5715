/*
 * Connects one inflated screen layout to typed view references, and binds two nested layouts (a
 * comments frame and a minimap) as child bindings. The static tables tell mapBindings which slot
 * each view with an id and each included layout lands in. The constructor casts those slots into
 * the superclass fields and then forces a first full rebind. Dirty state lives in mDirtyFlags and
 * is guarded by synchronizing on this. Field changes from the two children set bits there, and
 * executeBindings clears them and runs both children's bindings without setting anything on this
 * layout's own views.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BookingCompletedBindingImpl extends BookingCompletedBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots, 0 to 15. Slot 0 is the outer FrameLayout, 1 and 2 are the views hosting
        // the includes, 3 and 4 are the included bindings, and 5 to 15 are the views listed in
        // sViewsWithIds below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        // The view in slot 1 contains the comments-frame include, whose binding is stored in slot
        // 4 and later cast to BookingCompletedCommentsFrameBinding.
        sIncludes.setIncludes(1,
                new String[] {"booking_completed_comments_frame"},
                new int[] {4},
                new int[] {com.ralvirex.premiumapp3.R.layout.booking_completed_comments_frame});
        // The view in slot 2 hosts the minimap include, whose binding goes to slot 3; both slot
        // numbers must match the casts in the private constructor.
        sIncludes.setIncludes(2,
                new String[] {"minimap_ui_entities"},
                new int[] {3},
                new int[] {com.ralvirex.premiumapp3.R.layout.minimap_ui_entities});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot; for example rating goes to slot 10 and is cast to
        // LinearLayout, and ratingText1 goes to slot 11 and is cast to CustomTextView.
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.booking_completed_screen, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.booking_confirmation_button_label, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttFinishBooking, 7);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtBookingConfirmedText, 8);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtRateYourRide, 9);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.rating, 10);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText1, 11);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText2, 12);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText3, 13);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText4, 14);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText5, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BookingCompletedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 16-element array using the two
        // tables above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BookingCompletedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the comments (0) and minimap (1)
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[7]
            , (BookingCompletedCommentsFrameBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (MinimapUiEntitiesBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[12]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[14]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[15]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[8]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[9]
            );
        // The bound views have their tags reset to null before setRootTag attaches this binding to
        // root.
        this.mainContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickupButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the single 0x4 bit and requests
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, so any child bits already set are dropped and 0x4 alone
        // marks the pending rebind.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so the next executeBindings also finds work in them.
        minimap.invalidateAll();
        comments.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, then each child is asked in turn; pending work
        // anywhere makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (minimap.hasPendingBindings()) {
            return true;
        }
        if (comments.hasPendingBindings()) {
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
        // The owner is passed to both included bindings so they follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        minimap.setLifecycleOwner(lifecycleOwner);
        comments.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the comments binding and 1 is the minimap; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeComments((BookingCompletedCommentsFrameBinding) object, fieldId);
            case 1 :
                return onChangeMinimap((MinimapUiEntitiesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComments(BookingCompletedCommentsFrameBinding Comments, int fieldId) {
        // Only field 0 of the child marks this binding dirty, by setting bit 0x1; for example,
        // right after invalidateAll the flags go from 0x4 to 0x5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinimap(MinimapUiEntitiesBinding Minimap, int fieldId) {
        // Same rule for the minimap, using bit 0x2.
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
        // The flags are read and zeroed in one locked step, so changes that arrive during the bind
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the children are bound here, the minimap first and then the comments.
        executeBindingsOn(minimap);
        executeBindingsOn(comments);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comments
        flag 1 (0x2L): minimap
        flag 2 (0x4L): null
    flag mapping end*/
}
