/*
 * Builds the minimap_ui_entities binding, which owns a nested binding for an included layout.
 * Construction maps fifteen slots from the view tree, fills slot 1 with the included
 * booking_list_job_connector binding, and then invalidates both itself and that child. mDirtyFlags
 * uses bit 0x1 for a change to the included binding and 0x2 for a full invalidation.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the same call
 * on to jobConnector, so parent and child move together.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Concrete binding with no variables that drives its included bindings; it only exposes views.
 */
public class MinimapUiEntitiesBindingImpl extends MinimapUiEntitiesBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 15 binding slots; setIncludes(0, ...) places the include inside the view at
        // slot 0, the root, and builds its binding into slot 1 from
        // R.layout.booking_list_job_connector.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"booking_list_job_connector"},
            new int[] {1},
            new int[] {R.layout.booking_list_job_connector});
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views start at slot 2 because slot 1 is taken by the included binding.
        sViewsWithIds.put(R.id.bookingConfirmedButtonLayout, 2);
        sViewsWithIds.put(R.id.bookingListButtonLayout, 3);
        sViewsWithIds.put(R.id.bttBookingConfirmedCancelBooking, 4);
        sViewsWithIds.put(R.id.bttBookingConfirmedProblemCallUs, 5);
        sViewsWithIds.put(R.id.bttBookingListCancelBooking, 6);
        sViewsWithIds.put(R.id.bttBookingListProblemCallUs, 7);
        sViewsWithIds.put(R.id.bttBookingListTrack, 8);
        sViewsWithIds.put(R.id.location_map, 9);
        sViewsWithIds.put(R.id.locationTransistioner, 10);
        sViewsWithIds.put(R.id.mapTile, 11);
        sViewsWithIds.put(R.id.mapTile2, 12);
        sViewsWithIds.put(R.id.miniMapDetailsTitle, 13);
        sViewsWithIds.put(R.id.txtTimeToday, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts fully dirty so the first pass runs even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MinimapUiEntitiesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MinimapUiEntitiesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1: the included binding is watched as local field 0, and its changes
        // arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (BookingListJobConnectorBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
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
                // 0x2 sits above the single local-field bit 0x1 and marks a full rebind; the child
                // is invalidated too so its own views refresh.
                mDirtyFlags = 0x2L;
        }
        jobConnector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so a caller waiting for this to turn false covers
        // both bindings.
        if (jobConnector.hasPendingBindings()) {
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
        // Forwarding ties the child to the same lifecycle owner as this binding.
        jobConnector.setLifecycleOwner(lifecycleOwner);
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
        // Example: a whole-binding change on local field 0 gives fieldId 0, ORs 0x1 into
        // mDirtyFlags and returns true; any other fieldId is ignored and returns false.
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
        // After clearing its own flags, this runs the child's pending bindings, so one pass
        // settles both.
        executeBindingsOn(jobConnector);
    }
}
