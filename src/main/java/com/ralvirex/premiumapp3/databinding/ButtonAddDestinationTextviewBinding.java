/*
 * Gives typed access to the three views of the button_add_destination_textview layout: a
 * HorizontalScrollView, a CustomRelativeLayout and a CustomTextView. The static inflate overloads
 * create the layout through DataBindingUtil, using the default DataBindingComponent when none is
 * passed. The bind overloads attach to a tree that is already inflated. A subclass locates the
 * views and hands them to the protected constructor, which only stores them.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class ButtonAddDestinationTextviewBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView bttAddButton;

  @NonNull
  public final CustomRelativeLayout destinationLayout;

  @NonNull
  public final CustomTextView txtAddDestination;

  /**
   * Receives views the subclass has already found. The local field count is the number of
   * observable fields ViewDataBinding tracks, and the subclass passes 0.
   */
  protected ButtonAddDestinationTextviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView bttAddButton,
      CustomRelativeLayout destinationLayout, CustomTextView txtAddDestination) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttAddButton = bttAddButton;
    this.destinationLayout = destinationLayout;
    this.txtAddDestination = txtAddDestination;
  }

  @NonNull
  public static ButtonAddDestinationTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the next overload, with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonAddDestinationTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching. The cast relies on DataBindingUtil
    // producing the binding registered for this layout id.
    return (ButtonAddDestinationTextviewBinding)DataBindingUtil.inflate(inflater, R.layout.button_add_destination_textview, null, false, bindingComponent);
  }

  @NonNull
  public static ButtonAddDestinationTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonAddDestinationTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root, and the binding still covers
    // only this layout's views.
    return (ButtonAddDestinationTextviewBinding)DataBindingUtil.inflate(inflater, R.layout.button_add_destination_textview, root, attachToRoot, bindingComponent);
  }

  public static ButtonAddDestinationTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonAddDestinationTextviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Keyed by this layout id, so the view should be the root of an inflated
    // button_add_destination_textview.
    return (ButtonAddDestinationTextviewBinding)bind(bindingComponent, view, R.layout.button_add_destination_textview);
  }
}
