/*
 * Finds every view of the flight pickup layout in one pass over the inflated tree and fills the
 * base-class fields with them. It also keeps a bit mask of pending changes, so the nested
 * autocomplete binding is flushed whenever this binding or that binding is invalidated. The
 * constructor maps the views, clears the tags it used to find them, and then invalidates
 * everything so the first pass runs. Every read and write of mDirtyFlags is made under the
 * object's monitor, so setting a flag never interleaves with the read-and-clear in
 * executeBindings.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class SelectFlightPickupScreenBindingImpl extends SelectFlightPickupScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all. Slot 0 is the root, slot 1 is the view that hosts the include,
        // slot 2 is the included binding, and slots 3 to 15 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view in slot 1 contains one include of flight_pickup_autocomplete_result, and its
        // binding is stored in slot 2, which the constructor reads as autocomplete.
        sIncludes.setIncludes(1, 
            new String[] {"flight_pickup_autocomplete_result"},
            new int[] {2},
            new int[] {R.layout.flight_pickup_autocomplete_result});
        // The slot numbers here must match the indexes the private constructor reads; for example,
        // bttContinue is found by its id, stored in slot 13, and read back as bindings[13].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlDetails, 3);
        sViewsWithIds.put(R.id.icoCalendar, 4);
        sViewsWithIds.put(R.id.llPickupDate, 5);
        sViewsWithIds.put(R.id.txtPickupDate, 6);
        sViewsWithIds.put(R.id.icoDropdown, 7);
        sViewsWithIds.put(R.id.frmDateContainer, 8);
        sViewsWithIds.put(R.id.calArrivalDate, 9);
        sViewsWithIds.put(R.id.txtFlightNumber, 10);
        sViewsWithIds.put(R.id.icoPlane, 11);
        sViewsWithIds.put(R.id.txtNoAirlinesFound, 12);
        sViewsWithIds.put(R.id.bttContinue, 13);
        sViewsWithIds.put(R.id.dateWarning, 14);
        sViewsWithIds.put(R.id.bttTimeOption, 15);
    }

    public SelectFlightPickupScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must fill the array before the super call can receive the views, which is
        // why the work is split across two constructors.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SelectFlightPickupScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: field 0 is the nested autocomplete binding, which is watched
        // as onFieldChange handles it.
        super(bindingComponent, root, 1
            , (com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBinding) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[15]
            , (android.widget.DatePicker) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // The views in slots 0 and 1 are located by tag instead of by id, so their tags are
        // cleared afterwards; setRootTag then links the root view to this binding.
        this.frmFlightDetails.setTag(null);
        this.selectFlightPickupScreen.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, and the nested binding is invalidated too
                // because its views are part of this screen.
                mDirtyFlags = 0x2L;
        }
        autocomplete.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or if the nested binding still has its own
            // work, for example after only autocomplete.invalidateAll was called.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (autocomplete.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included layout observe lifecycle-aware data with the same
        // owner as this screen.
        autocomplete.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the autocomplete binding; any other local field id falls
                // through and returns false.
                return onChangeAutocomplete((com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAutocomplete(com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBinding Autocomplete, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets bit 0x1 and returns true, which makes the base class schedule a
            // rebind; any other field id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a change that arrives during
        // execution sets a fresh bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushing the nested binding's pending changes is the only work this method does.
        executeBindingsOn(autocomplete);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): autocomplete
        flag 1 (0x2L): null
    flag mapping end*/
}
