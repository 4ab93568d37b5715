/*
 * Implements the edit_address binding, which owns the binding of an included pickup_button layout
 * as well as its own views. Construction maps five slots, with the include placed in slot 1, then
 * invalidates everything. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to pickupButton, so the two bindings act as one unit. In mDirtyFlags, bit 0x1 marks
 * a change reported by the included binding and bit 0x2 a full invalidation, both guarded by the
 * instance lock.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Concrete binding with no variables that drives its included bindings; it only exposes views.
 */
public class EditAddressBindingImpl extends EditAddressBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // Declares that the root in slot 0 holds one include tagged pickup_button; its binding
        // goes into slot 1 and is inflated from R.layout.pickup_button.
        sIncludes.setIncludes(0,
            new String[] {"pickup_button"},
            new int[] {1},
            new int[] {R.layout.pickup_button});
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bttRightEmbeddedIconButton, 2);
        sViewsWithIds.put(R.id.seethroughview, 3);
        sViewsWithIds.put(R.id.txtPickupAddress, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts fully dirty so the first pass runs even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public EditAddressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditAddressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 so the base class keeps one observer slot, matching local field id
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (PickupButtonBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1 bit. The included binding is invalidated
                // too, so its views are rebound as well.
                mDirtyFlags = 0x2L;
        }
        pickupButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller asking this
        // binding learns about the whole tree.
        if (pickupButton.hasPendingBindings()) {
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
        // Forwarding gives the included binding the same lifecycle owner as this one.
        pickupButton.setLifecycleOwner(lifecycleOwner);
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
        // Only fieldId 0 marks this binding dirty. After an invalidation, a change with flag 0x1
        // moves mDirtyFlags from 0x2 to 0x3. Any other fieldId returns false and changes nothing.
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
        // Runs the included binding's pending pass inside this one, after this binding's own flags
        // are cleared.
        executeBindingsOn(pickupButton);
    }
}
