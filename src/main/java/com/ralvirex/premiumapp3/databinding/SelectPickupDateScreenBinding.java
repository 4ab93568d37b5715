/*
 * Exposes the views of the select_pickup_date_screen layout as typed final fields, and provides
 * static factories to inflate that layout or attach to an existing tree. The concrete subclass
 * locates each view and passes it to the protected constructor. inflate and bind go through the
 * data binding library, which chooses that subclass from the layout id.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class SelectPickupDateScreenBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton btn20Mins;

  @NonNull
  public final CustomButton btn40Mins;

  @NonNull
  public final CustomButton btnASAP;

  @NonNull
  public final CustomButton btnSetDate;

  @NonNull
  public final RelativeLayout centreMarker;

  @NonNull
  public final ListView listDates;

  @NonNull
  public final ListView listHours;

  @NonNull
  public final ListView listMinutes;

  @NonNull
  public final RelativeLayout rlCalendar;

  /**
   * Refers to a view found by its id inside the layout, not the inflated root; the subclass keeps
   * the root in a separate private field.
   */
  @NonNull
  public final RelativeLayout selectPickupDateScreen;

  @NonNull
  public final CustomTextView txtSelectDateTitleText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBottomSep;

  /**
   * The subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  protected SelectPickupDateScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomButton btn20Mins, CustomButton btn40Mins, CustomButton btnASAP,
      CustomButton btnSetDate, RelativeLayout centreMarker, ListView listDates, ListView listHours,
      ListView listMinutes, RelativeLayout rlCalendar, RelativeLayout selectPickupDateScreen,
      CustomTextView txtSelectDateTitleText, View vBottomSep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn20Mins = btn20Mins;
    this.btn40Mins = btn40Mins;
    this.btnASAP = btnASAP;
    this.btnSetDate = btnSetDate;
    this.centreMarker = centreMarker;
    this.listDates = listDates;
    this.listHours = listHours;
    this.listMinutes = listMinutes;
    this.rlCalendar = rlCalendar;
    this.selectPickupDateScreen = selectPickupDateScreen;
    this.txtSelectDateTitleText = txtSelectDateTitleText;
    this.vBottomSep = vBottomSep;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static SelectPickupDateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectPickupDateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the library maps R.layout.select_pickup_date_screen to this binding
    // type.
    return (SelectPickupDateScreenBinding)DataBindingUtil.inflate(inflater, R.layout.select_pickup_date_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SelectPickupDateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectPickupDateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return (SelectPickupDateScreenBinding)DataBindingUtil.inflate(inflater, R.layout.select_pickup_date_screen, null, false, bindingComponent);
  }

  /**
   * Attaches to a tree already inflated from select_pickup_date_screen instead of inflating a new
   * one.
   */
  public static SelectPickupDateScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectPickupDateScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (SelectPickupDateScreenBinding)bind(bindingComponent, view, R.layout.select_pickup_date_screen);
  }
}
