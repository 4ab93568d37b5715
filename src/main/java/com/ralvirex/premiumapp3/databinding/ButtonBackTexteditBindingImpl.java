/*
 * Fills in the button_back_textedit binding. Three ids map to slots 1 to 3, and slot 0 is the root
 * CustomRelativeLayout, so mapBindings builds a 4-entry array for the private constructor to cast
 * into the parent's fields. There are no variables or observed fields, so the state is one dirty
 * flag: invalidateAll sets it to 0x1 and executeBindings clears it, changing no views.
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

public class ButtonBackTexteditBindingImpl extends ButtonBackTexteditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The slot numbers do not follow the constructor's argument order. For example, txtPickupText
    // is slot 1 yet is the last argument, so any change here must also update the casts below.
    sViewsWithIds.put(R.id.txtPickupText, 1);
    sViewsWithIds.put(R.id.bttAddButton, 2);
    sViewsWithIds.put(R.id.txtPickupAddress, 3);
  }

  public ButtonBackTexteditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 covers the root in slot 0 plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ButtonBackTexteditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (HorizontalScrollView) bindings[2]
        , (CustomRelativeLayout) bindings[0]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[1]
        );
    // Removes the root's inflation tag. setRootTag then stores this binding on the root so the
    // view can be mapped back to it.
    this.locationLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x1 exists. Setting it marks a full rebind, and requestRebind schedules
        // executeBindings.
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
    // Any id and value is accepted without being stored, and true is returned.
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
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock leaves hasPendingBindings false until the
      // next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
