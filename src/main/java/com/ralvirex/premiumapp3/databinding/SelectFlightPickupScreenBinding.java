/*
 * Exposes the views of the select_flight_pickup_screen layout as typed final fields, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it. A
 * concrete subclass finds each view and passes it to the protected constructor. The inflate and
 * bind calls go through the data binding library, which maps the layout id to that subclass. The
 * autocomplete field is a binding for an included layout rather than a plain view, so it is
 * registered as a contained binding and refreshes together with this one.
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
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class SelectFlightPickupScreenBinding extends ViewDataBinding {
  /**
   * Binding of the included autocomplete layout, not a view; the views inside that layout are
   * reached through it.
   */
  @NonNull
  public final FlightPickupAutocompleteResultBinding autocomplete;

  @NonNull
  public final CustomButton bttContinue;

  @NonNull
  public final CustomButton bttTimeOption;

  @NonNull
  public final DatePicker calArrivalDate;

  @NonNull
  public final TextView dateWarning;

  @NonNull
  public final FrameLayout frmDateContainer;

  @NonNull
  public final FrameLayout frmFlightDetails;

  @NonNull
  public final CustomTextView icoCalendar;

  @NonNull
  public final CustomTextView icoDropdown;

  @NonNull
  public final CustomTextView icoPlane;

  @NonNull
  public final LinearLayout llPickupDate;

  @NonNull
  public final RelativeLayout rlDetails;

  @NonNull
  public final RelativeLayout selectFlightPickupScreen;

  @NonNull
  public final CustomAutoCompleteTextView txtFlightNumber;

  @NonNull
  public final TextView txtNoAirlinesFound;

  @NonNull
  public final TextView txtPickupDate;

  /**
   * _localFieldCount is the number of observable slots the base class watches; the subclass passes
   * 1, for the nested autocomplete binding. All view arguments must belong to the same inflated
   * tree.
   */
  protected SelectFlightPickupScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FlightPickupAutocompleteResultBinding autocomplete,
      CustomButton bttContinue, CustomButton bttTimeOption, DatePicker calArrivalDate,
      TextView dateWarning, FrameLayout frmDateContainer, FrameLayout frmFlightDetails,
      CustomTextView icoCalendar, CustomTextView icoDropdown, CustomTextView icoPlane,
      LinearLayout llPickupDate, RelativeLayout rlDetails, RelativeLayout selectFlightPickupScreen,
      CustomAutoCompleteTextView txtFlightNumber, TextView txtNoAirlinesFound,
      TextView txtPickupDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autocomplete = autocomplete;
    // Registering the nested binding as contained routes its rebind requests through this binding,
    // so the included layout refreshes with the screen instead of on its own.
    setContainedBinding(this.autocomplete);
    this.bttContinue = bttContinue;
    this.bttTimeOption = bttTimeOption;
    this.calArrivalDate = calArrivalDate;
    this.dateWarning = dateWarning;
    this.frmDateContainer = frmDateContainer;
    this.frmFlightDetails = frmFlightDetails;
    this.icoCalendar = icoCalendar;
    this.icoDropdown = icoDropdown;
    this.icoPlane = icoPlane;
    this.llPickupDate = llPickupDate;
    this.rlDetails = rlDetails;
    this.selectFlightPickupScreen = selectFlightPickupScreen;
    this.txtFlightNumber = txtFlightNumber;
    this.txtNoAirlinesFound = txtNoAirlinesFound;
    this.txtPickupDate = txtPickupDate;
  }

  /**
   * Follows the LayoutInflater rules: with attachToRoot false, a non-null root only supplies
   * layout parameters, while true also adds the inflated tree to root.
   */
  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the library maps R.layout.select_flight_pickup_screen to this binding
    // type.
    return (SelectFlightPickupScreenBinding)DataBindingUtil.inflate(inflater, R.layout.select_flight_pickup_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root has no parent-derived layout parameters until
   * the caller adds it to a container.
   */
  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (SelectFlightPickupScreenBinding)DataBindingUtil.inflate(inflater, R.layout.select_flight_pickup_screen, null, false, bindingComponent);
  }

  /**
   * Use this for a view tree that already exists and was inflated from
   * select_flight_pickup_screen, rather than inflating a second copy.
   */
  public static SelectFlightPickupScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectFlightPickupScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing the layout id lets the library build the binding for this layout on the given view.
    return (SelectFlightPickupScreenBinding)bind(bindingComponent, view, R.layout.select_flight_pickup_screen);
  }
}
