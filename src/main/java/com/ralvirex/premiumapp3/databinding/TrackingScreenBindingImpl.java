/*
 * Builds the tracking screen binding from an inflated view tree. A static table tells mapBindings
 * which array slot each view id goes into, and the constructor casts those slots into the parent's
 * typed fields. The layout has no variables or observed fields, so the dirty-flag methods only
 * track whether the first, empty binding pass is still due. executeBindings clears that flag and
 * has nothing to write to the views.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Concrete binding with no variables; it only exposes views.
 */
public class TrackingScreenBindingImpl extends TrackingScreenBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here and looks only for the view
        // ids listed below.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indexes the private constructor reads: bindings[1] becomes
        // bottomFrame and bindings[19] becomes txtDriverRating. If they disagree, a cast fails
        // with ClassCastException or a view lands in the wrong field.
        sViewsWithIds.put(R.id.bottomFrame, 1);
        sViewsWithIds.put(R.id.bttCall, 2);
        sViewsWithIds.put(R.id.bttCancelBooking, 3);
        sViewsWithIds.put(R.id.bttDirections, 4);
        sViewsWithIds.put(R.id.bttMyLocation, 5);
        sViewsWithIds.put(R.id.bttRate, 6);
        sViewsWithIds.put(R.id.bttTaxiLocation, 7);
        sViewsWithIds.put(R.id.imgDriverPicture, 8);
        // The id name location_map differs from the field name locationMap. The slot number, not
        // the name, decides which field this view fills.
        sViewsWithIds.put(R.id.location_map, 9);
        sViewsWithIds.put(R.id.mainContainer, 10);
        sViewsWithIds.put(R.id.topframe, 11);
        sViewsWithIds.put(R.id.trackingScreen, 12);
        sViewsWithIds.put(R.id.txtCarMake, 13);
        sViewsWithIds.put(R.id.txtCarModel, 14);
        sViewsWithIds.put(R.id.txtCarReg, 15);
        sViewsWithIds.put(R.id.txtChangeDestinationWarning, 16);
        sViewsWithIds.put(R.id.txtDriverIconUnknown, 17);
        sViewsWithIds.put(R.id.txtDriverName, 18);
        sViewsWithIds.put(R.id.txtDriverRating, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts fully dirty so the first pass runs even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TrackingScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: slot 0 for the root plus the 19 ids above. mapBindings walks
        // root once and fills the array before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TrackingScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount because onFieldChange observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag. setRootTag then attaches this binding to root, so later
        // lookups for that view return this same instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used here. Any nonzero value means a pass is still due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // call from another thread sees a consistent value.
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
        // Returning false tells the base class nothing changed, so no field callback schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock settles any race with a concurrent invalidateAll. If it
            // lands before this point, it is consumed by this pass; if it lands after, the flag is
            // set again and another pass is requested.
            mDirtyFlags = 0;
        }
    }
}
