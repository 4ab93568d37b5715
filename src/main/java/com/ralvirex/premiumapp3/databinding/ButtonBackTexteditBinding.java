/*
 * Gives typed access to the four views of the button_back_textedit layout: a HorizontalScrollView,
 * a CustomRelativeLayout and two CustomTextViews. The static inflate overloads create the layout
 * through DataBindingUtil and fall back to the default DataBindingComponent. The bind overloads
 * attach to a tree that is already inflated. A subclass finds the views and passes them to the
 * protected constructor, which only stores them.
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

public abstract class ButtonBackTexteditBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView bttAddButton;

  @NonNull
  public final CustomRelativeLayout locationLayout;

  @NonNull
  public final CustomTextView txtPickupAddress;

  @NonNull
  public final CustomTextView txtPickupText;

  /**
   * Stores views the subclass has already located. The local field count sizes the
   * observable-field tracking in ViewDataBinding, and the subclass passes 0.
   */
  protected ButtonBackTexteditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView bttAddButton, CustomRelativeLayout locationLayout,
      CustomTextView txtPickupAddress, CustomTextView txtPickupText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttAddButton = bttAddButton;
    this.locationLayout = locationLayout;
    this.txtPickupAddress = txtPickupAddress;
    this.txtPickupText = txtPickupText;
  }

  @NonNull
  public static ButtonBackTexteditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the next overload, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBackTexteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with a null parent and no attachment. The cast relies on DataBindingUtil
    // returning the binding registered for button_back_textedit.
    return (ButtonBackTexteditBinding)DataBindingUtil.inflate(inflater, R.layout.button_back_textedit, null, false, bindingComponent);
  }

  @NonNull
  public static ButtonBackTexteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBackTexteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the tree is added to root, and the binding still describes only this
    // layout's views.
    return (ButtonBackTexteditBinding)DataBindingUtil.inflate(inflater, R.layout.button_back_textedit, root, attachToRoot, bindingComponent);
  }

  public static ButtonBackTexteditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonBackTexteditBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Keyed by this layout id, so the view should be the root of an inflated button_back_textedit.
    return (ButtonBackTexteditBinding)bind(bindingComponent, view, R.layout.button_back_textedit);
  }
}
