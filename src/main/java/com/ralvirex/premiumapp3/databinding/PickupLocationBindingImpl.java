/*
 * Finds the pickup location views and the four included layouts, hands them to
 * PickupLocationBinding, and coordinates pending work with the nested bindings. A change that a
 * nested binding reports reaches onFieldChange, which sets that binding's bit in mDirtyFlags.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's own state and then repeat the work on the four nested bindings.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class PickupLocationBindingImpl extends PickupLocationBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: slot 0 is the root, slot 1 is the view holding the pickup_button
        // include, slots 2 to 5 hold the included bindings, and slots 6 to 13 hold the views with
        // ids below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        // The view in slot 1 contains the pickup_button include, and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"pickup_button"},
            new int[] {2},
            new int[] {com.ralvirex.premiumapp3.R.layout.pickup_button});
        // The root in slot 0 contains three includes, bound into slots 3, 4 and 5 in the order
        // listed.
        sIncludes.setIncludes(0, 
            new String[] {"vehicle_slider", "my_location", "delivery_overlay"},
            new int[] {3, 4, 5},
            new int[] {com.ralvirex.premiumapp3.R.layout.vehicle_slider,
                com.ralvirex.premiumapp3.R.layout.my_location,
                com.ralvirex.premiumapp3.R.layout.delivery_overlay});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 6);
        sViewsWithIds.put(R.id.locationLayout, 7);
        sViewsWithIds.put(R.id.dot, 8);
        sViewsWithIds.put(R.id.loadingProgressBar, 9);
        sViewsWithIds.put(R.id.txtCurrentAddressLabel, 10);
        sViewsWithIds.put(R.id.pickupScroller, 11);
        sViewsWithIds.put(R.id.txtPickupAddress, 12);
        sViewsWithIds.put(R.id.bttSearchIcon, 13);
    }
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark changes from myLocation, vehicleSlider, deliveryContainer
     * and pickupButton, and invalidateAll sets 0x10. Starting at -1 sets every bit, so the binding
     * is pending before its first run.
     */
    private long mDirtyFlags = -1L;

    public PickupLocationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PickupLocationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 observable fields, one for each nested binding, which matches the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.databinding.DeliveryOverlayBinding) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.ralvirex.premiumapp3.databinding.MyLocationBinding) bindings[4]
            , (com.ralvirex.premiumapp3.databinding.PickupButtonBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.ralvirex.premiumapp3.databinding.VehicleSliderBinding) bindings[3]
            );
        // Slots 0 and 1 have no entries in sViewsWithIds, so mapBindings placed them by their
        // tags, which are cleared once mapping is done; setRootTag then records this binding on
        // the root.
        this.currentlocation.setTag(null);
        this.pickupLocation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any child bits set earlier; each nested
                // binding is then invalidated on its own.
                mDirtyFlags = 0x10L;
        }
        pickupButton.invalidateAll();
        vehicleSlider.invalidateAll();
        myLocation.invalidateAll();
        deliveryContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first; otherwise each nested binding is asked in
        // turn, and the first one with pending work makes the answer true.
        if (pickupButton.hasPendingBindings()) {
            return true;
        }
        if (vehicleSlider.hasPendingBindings()) {
            return true;
        }
        if (myLocation.hasPendingBindings()) {
            return true;
        }
        if (deliveryContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to each nested binding, so all four follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        pickupButton.setLifecycleOwner(lifecycleOwner);
        vehicleSlider.setLifecycleOwner(lifecycleOwner);
        myLocation.setLifecycleOwner(lifecycleOwner);
        deliveryContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the nested binding's observable index: 0 is myLocation, 1 vehicleSlider,
        // 2 deliveryContainer and 3 pickupButton; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMyLocation((com.ralvirex.premiumapp3.databinding.MyLocationBinding) object, fieldId);
            case 1 :
                return onChangeVehicleSlider((com.ralvirex.premiumapp3.databinding.VehicleSliderBinding) object, fieldId);
            case 2 :
                return onChangeDeliveryContainer((com.ralvirex.premiumapp3.databinding.DeliveryOverlayBinding) object, fieldId);
            case 3 :
                return onChangePickupButton((com.ralvirex.premiumapp3.databinding.PickupButtonBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeMyLocation(MyLocationBinding MyLocation, int fieldId) {
        // Only fieldId 0 marks the binding dirty. For example, with flags at 0, a whole change in
        // myLocation turns them into 0x1, so hasPendingBindings returns true; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVehicleSlider(VehicleSliderBinding VehicleSlider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryContainer(DeliveryOverlayBinding DeliveryContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickupButton(PickupButtonBinding PickupButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        // After this binding's flags are cleared, executeBindingsOn is called for all four nested
        // bindings in a fixed order, whatever the dirty bits held.
        executeBindingsOn(pickupButton);
        executeBindingsOn(vehicleSlider);
        executeBindingsOn(myLocation);
        executeBindingsOn(deliveryContainer);
    }
}
