/*
 * Finds the meeting point screen views by id, passes them to MeetingPointScreenBinding, and keeps
 * the root frame in a private field. It tracks a single dirty bit because this binding has no
 * variables.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class MeetingPointScreenBindingImpl extends MeetingPointScreenBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 through 11, and slot 0 is the root FrameLayout, which has no id
        // entry. For example, R.id.bttConfirm goes to slot 11, and the constructor casts
        // bindings[11] to CustomButton for the bttConfirm parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.meetingPointScreen, 1);
        sViewsWithIds.put(R.id.location_map, 2);
        sViewsWithIds.put(R.id.footer, 3);
        sViewsWithIds.put(R.id.txtPopularName, 4);
        sViewsWithIds.put(R.id.txtMeetingName, 5);
        sViewsWithIds.put(R.id.topSep, 6);
        sViewsWithIds.put(R.id.picker, 7);
        sViewsWithIds.put(R.id.centreMarker, 8);
        sViewsWithIds.put(R.id.listMeetingPoints, 9);
        sViewsWithIds.put(R.id.bottomSep, 10);
        sViewsWithIds.put(R.id.bttConfirm, 11);
    }
    /**
     * All bits are set at first, so the binding reports pending work; invalidateAll in the
     * constructor then resets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Keeps the root as a FrameLayout so the constructor can clear its tag, because the superclass
     * has no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MeetingPointScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root in slot 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MeetingPointScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes are chosen to fit the superclass parameter order, so these casts must
        // change together with sViewsWithIds whenever the layout gains or loses a view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ListView) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root is placed by its tag rather than an id, so the tag is cleared after mapping;
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock is all this method does, since no view value comes
            // from an expression.
            mDirtyFlags = 0;
        }
    }
}
