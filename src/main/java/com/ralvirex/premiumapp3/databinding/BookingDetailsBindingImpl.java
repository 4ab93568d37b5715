/*
 * Builds the booking_details binding by having mapBindings walk the view tree into a 44-slot
 * array: the root at slot 0, the included job_connector binding at slot 1 and the 42 views with
 * ids at slots 2 to 43. The constructor hands those slots to the base class, keeps the root, tags
 * the root with this binding and requests a first pass. Changes reported by the included binding
 * are tracked as local field 0 on bit 0x1 of mDirtyFlags, and a full invalidation uses bit 0x2.
 * Invalidation, pending checks, lifecycle and execution are each forwarded to the job_connector
 * binding.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Concrete binding with no variables that drives its included bindings; it only exposes views.
 */
public class BookingDetailsBindingImpl extends BookingDetailsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to match the 44-slot bindings array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(44);
        // The include hangs directly off the root (index 0), is tagged job_connector, fills slot 1
        // and inflates R.layout.job_connector.
        sIncludes.setIncludes(0,
            new String[] {"job_connector"},
            new int[] {1},
            new int[] {R.layout.job_connector});
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the bindings index the constructor reads for that
        // field. For example, R.id.btn_track_or_rate goes to slot 4, and bindings[4] becomes
        // btnTrackOrRate.
        sViewsWithIds.put(R.id.FareTotalLayout, 2);
        sViewsWithIds.put(R.id.bookingDetailsScreen, 3);
        sViewsWithIds.put(R.id.btn_track_or_rate, 4);
        sViewsWithIds.put(R.id.bttCall, 5);
        sViewsWithIds.put(R.id.bttCancelBooking, 6);
        sViewsWithIds.put(R.id.bttReleaseBooking, 7);
        sViewsWithIds.put(R.id.carImage, 8);
        sViewsWithIds.put(R.id.driverImageContainer, 9);
        sViewsWithIds.put(R.id.icoPlane, 10);
        sViewsWithIds.put(R.id.imgDriverPicture, 11);
        sViewsWithIds.put(R.id.journey_time_layout, 12);
        sViewsWithIds.put(R.id.mainContainer, 13);
        sViewsWithIds.put(R.id.rating, 14);
        sViewsWithIds.put(R.id.ratingText1, 15);
        sViewsWithIds.put(R.id.ratingText2, 16);
        sViewsWithIds.put(R.id.ratingText3, 17);
        sViewsWithIds.put(R.id.ratingText4, 18);
        sViewsWithIds.put(R.id.ratingText5, 19);
        sViewsWithIds.put(R.id.rlInstructions, 20);
        sViewsWithIds.put(R.id.topframe, 21);
        sViewsWithIds.put(R.id.txtBookingReferenceTop, 22);
        sViewsWithIds.put(R.id.txtBookingStatusTop, 23);
        sViewsWithIds.put(R.id.txtChangeDestinationWarning, 24);
        sViewsWithIds.put(R.id.txtCurrency, 25);
        sViewsWithIds.put(R.id.txtDriverIconUnknown, 26);
        sViewsWithIds.put(R.id.txtDriverName, 27);
        sViewsWithIds.put(R.id.txtFareTotalTextTop, 28);
        sViewsWithIds.put(R.id.txtFareTotalTop, 29);
        sViewsWithIds.put(R.id.txtFareTotalTopOriginal, 30);
        sViewsWithIds.put(R.id.txtGratuity, 31);
        sViewsWithIds.put(R.id.txtGratuityTitle, 32);
        sViewsWithIds.put(R.id.txtInstructions, 33);
        sViewsWithIds.put(R.id.txtOperator, 34);
        sViewsWithIds.put(R.id.txtPassgenerCount, 35);
        sViewsWithIds.put(R.id.txtPaymentType, 36);
        sViewsWithIds.put(R.id.txtStatus, 37);
        sViewsWithIds.put(R.id.txtStatusMessageText, 38);
        sViewsWithIds.put(R.id.txtTimeOfJourney, 39);
        sViewsWithIds.put(R.id.txtTimeOfJourneyIcon, 40);
        sViewsWithIds.put(R.id.txtVehicleMake, 41);
        sViewsWithIds.put(R.id.txtVehicleModel, 42);
        sViewsWithIds.put(R.id.vehicleCapabilitiesContainer, 43);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts fully dirty so the first pass runs even before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BookingDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the slot count: the root, the include and 42 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private BookingDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the job_connector binding. Arguments go in the base
        // constructor's order, so bindings[1] sits between bindings[11] and bindings[12], in the
        // jobConnector position.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (JobConnectorBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[43]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets bind on the same root view return this instance instead of building another.
        setRootTag(root);
        // Schedules the first pass and, through invalidateAll, marks the job_connector binding
        // dirty too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true. 0x2 is the full-invalidation
                // bit, kept apart from 0x1, which records job_connector changes.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the included layout is rebound in the same pass.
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
        // A pending included binding counts as pending here even when this binding's own flags are
        // clear.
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
        // Gives the included binding the same lifecycle owner as this one.
        jobConnector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the included bindings, one bit each in mDirtyFlags.
        switch (localFieldId) {
            case 0 :
                // Bit 0x1 marks the job_connector binding as changed; for example, fieldId 0 sets
                // mDirtyFlags from 0 to 0x1.
                return onChangeBinding((android.databinding.ViewDataBinding) object, fieldId, 0x1L);
        }
        // Any other local field id is not observed here and reports no change.
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeBinding(android.databinding.ViewDataBinding binding, int fieldId, long flag) {
        // Returning true tells the base class the change was recorded, so it requests a rebind.
        // False leaves the flags untouched.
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
            // Flags are read and cleared under the same lock the setters use, so a change arriving
            // during the pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the job_connector binding's pending work within this pass, after this binding's
        // flags are cleared.
        executeBindingsOn(jobConnector);
    }
}
