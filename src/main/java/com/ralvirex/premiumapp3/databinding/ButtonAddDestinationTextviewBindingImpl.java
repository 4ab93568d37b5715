/*
 * Fills in the add-destination binding. Two ids map to slots 1 and 2, and slot 0 holds the root
 * CustomRelativeLayout, so mapBindings builds 3 entries that the private constructor casts into
 * the parent's fields. There are no variables or observed fields, so the state is a single dirty
 * flag: invalidateAll sets it to 0x1 and executeBindings clears it without touching any view.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public class ButtonAddDestinationTextviewBindingImpl extends ButtonAddDestinationTextviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers must match the casts in the private constructor. For example,
    // bttAddButton in slot 1 becomes the HorizontalScrollView argument.
    sViewsWithIds.put(R.id.bttAddButton, 1);
    sViewsWithIds.put(R.id.txtAddDestination, 2);
  }

  public ButtonAddDestinationTextviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ButtonAddDestinationTextviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (HorizontalScrollView) bindings[1]
        , (CustomRelativeLayout) bindings[0]
        , (CustomTextView) bindings[2]
        );
    // Clears the root's inflation tag before setRootTag records this binding on the root.
    this.destinationLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. Setting it marks a full rebind, which requestRebind then
        // schedules.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id and value, stores nothing and reports true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock makes hasPendingBindings false after this pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
