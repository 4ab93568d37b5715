/*
 * Builds the top-frame binding for a layout whose three includes sit inside the view at slot 1.
 * mapBindings fills a 5-entry array: slot 0 is the root CardView, slot 1 is a
 * CustomRelativeLayout, and slots 2 to 4 hold the nested bindings. Field ids 0, 1 and 2 map to the
 * job connector, add-destination and pickup bindings, and each sets its own dirty bit.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also reach all three
 * nested bindings, so the tree invalidates, reports pending work and rebinds as one unit.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class BookingScreenTopFrameBindingImpl extends BookingScreenTopFrameBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The include-name, slot-number and layout-id arrays are parallel. For example,
    // button_back_textedit goes to slot 2, which the constructor casts to
    // ButtonBackTexteditBinding. Reordering one array requires reordering the others and the
    // casts.
    sIncludes.setIncludes(1, 
      new String[] {"button_back_textedit", "button_add_destination_textview", "job_connector"},
      new int[] {2, 3, 4},
      new int[] {R.layout.button_back_textedit,
        R.layout.button_add_destination_textview,
        R.layout.job_connector});
    // There is no id table, so only the tagged views and the include slots end up in the array.
    sViewsWithIds = null;
  }
  @NonNull
  private final com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout mboundView1;

  public BookingScreenTopFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BookingScreenTopFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 matches the three cases handled in onFieldChange.
    super(bindingComponent, root, 3
        , (com.ralvirex.premiumapp3.databinding.ButtonAddDestinationTextviewBinding) bindings[3]
        , (com.ralvirex.premiumapp3.databinding.ButtonBackTexteditBinding) bindings[2]
        , (android.support.v7.widget.CardView) bindings[0]
        , (com.ralvirex.premiumapp3.databinding.JobConnectorBinding) bindings[4]
        );
    this.bookingScreenTopFrame.setTag(null);
    // The slot-1 container has no public field. It is held here so its tag can be cleared like the
    // root's.
    this.mboundView1 = (com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the bit the flag mapping lists as null, meaning a rebind not tied to any nested
        // binding. Each nested binding is also invalidated so that it redraws on the next pass.
        mDirtyFlags = 0x8L;
    }
    addPickup.invalidateAll();
    addDestination.invalidateAll();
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
    // Checks this binding's own flags first, then each nested binding in turn, and returns true at
    // the first one that has pending work.
    if (addPickup.hasPendingBindings()) {
        return true;
    }
    if (addDestination.hasPendingBindings()) {
        return true;
    }
    if (jobConnector.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the same owner to each nested binding, so all of them observe under one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    addPickup.setLifecycleOwner(lifecycleOwner);
    addDestination.setLifecycleOwner(lifecycleOwner);
    jobConnector.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case casts the object to the nested binding type for that id. An id outside 0 to 2
    // reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeJobConnector((com.ralvirex.premiumapp3.databinding.JobConnectorBinding) object, fieldId);
      case 1 :
        return onChangeAddDestination((com.ralvirex.premiumapp3.databinding.ButtonAddDestinationTextviewBinding) object, fieldId);
      case 2 :
        return onChangeAddPickup((com.ralvirex.premiumapp3.databinding.ButtonBackTexteditBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeJobConnector(com.ralvirex.premiumapp3.databinding.JobConnectorBinding JobConnector, int fieldId) {
    // Only field id 0 counts. For example, a job-connector change with id 0 ORs in 0x1 and returns
    // true, so a rebind is requested. Any other id returns false and leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddDestination(com.ralvirex.premiumapp3.databinding.ButtonAddDestinationTextviewBinding AddDestination, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddPickup(com.ralvirex.premiumapp3.databinding.ButtonBackTexteditBinding AddPickup, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a concurrent invalidateAll sets them again
      // for the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs each nested binding's pending work inside this pass, in the order
    // pickup, destination, connector.
    executeBindingsOn(addPickup);
    executeBindingsOn(addDestination);
    executeBindingsOn(jobConnector);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): jobConnector
      flag 1 (0x2L): addDestination
      flag 2 (0x4L): addPickup
      flag 3 (0x8L): null
    flag mapping end*/
}
