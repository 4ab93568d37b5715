/*
 * Fills in the card-1 binding. A static table maps seven view ids to slots 1 to 7, and mapBindings
 * walks the root to fill an 8-entry array whose slot 0 is the root RelativeLayout. The private
 * constructor casts each slot into the parent's fields. The only state is one dirty-flag word
 * guarded by the instance lock. There are no variables or observed fields, so setVariable,
 * onFieldChange and executeBindings change no views.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public class BookingScreenCard1LayoutBindingImpl extends BookingScreenCard1LayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers here must match the casts in the private constructor. Slot 0 is kept for the
    // root, which is why mapBindings is asked for 8 entries.
    sViewsWithIds.put(R.id.bttSelectPaymentMethod, 1);
    sViewsWithIds.put(R.id.row_icon_material_font, 2);
    sViewsWithIds.put(R.id.row_icon_web_font, 3);
    sViewsWithIds.put(R.id.txtCardType, 4);
    sViewsWithIds.put(R.id.txtCardType2, 5);
    sViewsWithIds.put(R.id.txtCardDescription, 6);
    sViewsWithIds.put(R.id.imgUpDownPaymentIcon, 7);
  }

  public BookingScreenCard1LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 covers the root plus the seven id-mapped views. sIncludes is null because this layout
    // includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private BookingScreenCard1LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.support.v7.widget.CardView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (CustomTextView) bindings[7]
        , (CustomTextView) bindings[2]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[6]
        , (CustomTextView) bindings[4]
        , (CustomTextView) bindings[5]
        );
    // Clears the tag that inflation left on the root. setRootTag then records this binding on the
    // root so the view can be mapped back to it.
    this.card1Layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 0x1 exists. Setting it marks a full rebind, and requestRebind schedules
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
    // Accepts any id and value without storing anything and reports true.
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
      // Reads and clears the flags under the lock, so hasPendingBindings reports false after this
      // pass until the next invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
