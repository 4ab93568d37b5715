/*
 * Gives typed, null-free access to the eight views of the booking_screen_card1_layout layout, so
 * callers can reach each view directly instead of searching the view tree. The static inflate
 * overloads create that layout through DataBindingUtil and cast the result to this type. Overloads
 * without a DataBindingComponent pass the library's default component. The bind overloads wrap a
 * tree that has already been inflated. A subclass finds the views and passes all of them to the
 * protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class BookingScreenCard1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView bttSelectPaymentMethod;

  @NonNull
  public final RelativeLayout card1Layout;

  @NonNull
  public final CustomTextView imgUpDownPaymentIcon;

  @NonNull
  public final CustomTextView rowIconMaterialFont;

  @NonNull
  public final CustomTextView rowIconWebFont;

  @NonNull
  public final CustomTextView txtCardDescription;

  @NonNull
  public final CustomTextView txtCardType;

  @NonNull
  public final CustomTextView txtCardType2;

  /**
   * Stores the views the subclass has already located. The local field count goes to
   * ViewDataBinding as the number of observable fields this binding tracks, and the subclass
   * passes 0.
   */
  protected BookingScreenCard1LayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView bttSelectPaymentMethod, RelativeLayout card1Layout,
      CustomTextView imgUpDownPaymentIcon, CustomTextView rowIconMaterialFont,
      CustomTextView rowIconWebFont, CustomTextView txtCardDescription, CustomTextView txtCardType,
      CustomTextView txtCardType2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttSelectPaymentMethod = bttSelectPaymentMethod;
    this.card1Layout = card1Layout;
    this.imgUpDownPaymentIcon = imgUpDownPaymentIcon;
    this.rowIconMaterialFont = rowIconMaterialFont;
    this.rowIconWebFont = rowIconWebFont;
    this.txtCardDescription = txtCardDescription;
    this.txtCardType = txtCardType;
    this.txtCardType2 = txtCardType2;
  }

  @NonNull
  public static BookingScreenCard1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the overload below, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingScreenCard1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false inflates the layout detached, so no parent layout
    // parameters are applied. The cast relies on DataBindingUtil building the binding registered
    // for this layout id.
    return (BookingScreenCard1LayoutBinding)DataBindingUtil.inflate(inflater, R.layout.booking_screen_card1_layout, null, false, bindingComponent);
  }

  @NonNull
  public static BookingScreenCard1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingScreenCard1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the new tree is added to root. The binding still describes only
    // the views of this layout.
    return (BookingScreenCard1LayoutBinding)DataBindingUtil.inflate(inflater, R.layout.booking_screen_card1_layout, root, attachToRoot, bindingComponent);
  }

  public static BookingScreenCard1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BookingScreenCard1LayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds against this layout id, so the view passed in should be the root of an inflated
    // booking_screen_card1_layout.
    return (BookingScreenCard1LayoutBinding)bind(bindingComponent, view, R.layout.booking_screen_card1_layout);
  }
}
