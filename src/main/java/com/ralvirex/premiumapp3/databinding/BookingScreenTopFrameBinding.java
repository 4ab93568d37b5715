/*
 * Exposes the booking_screen_top_frame layout as its root CardView plus three nested bindings,
 * typed ButtonAddDestinationTextviewBinding, ButtonBackTexteditBinding and JobConnectorBinding,
 * one for each included layout. The constructor registers each nested binding with
 * setContainedBinding so that it answers to this binding. The static inflate and bind overloads
 * create the binding for this layout id, or attach it to an existing tree, and use the default
 * DataBindingComponent when none is given.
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

import com.ralvirex.premiumapp3.R;

public abstract class BookingScreenTopFrameBinding extends ViewDataBinding {
  @NonNull
  public final ButtonAddDestinationTextviewBinding addDestination;

  @NonNull
  public final ButtonBackTexteditBinding addPickup;

  @NonNull
  public final CardView bookingScreenTopFrame;

  @NonNull
  public final JobConnectorBinding jobConnector;

  /**
   * The subclass passes the nested bindings it built for the included layouts, along with the root
   * CardView.
   */
  protected BookingScreenTopFrameBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ButtonAddDestinationTextviewBinding addDestination,
      ButtonBackTexteditBinding addPickup, CardView bookingScreenTopFrame,
      JobConnectorBinding jobConnector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDestination = addDestination;
    // setContainedBinding makes this binding the parent, so a rebind requested by the nested
    // binding goes through this binding's pass. It reads the field, so it must follow the
    // assignment.
    setContainedBinding(this.addDestination);
    this.addPickup = addPickup;
    setContainedBinding(this.addPickup);
    this.bookingScreenTopFrame = bookingScreenTopFrame;
    // The plain CardView is not a binding, so it is only stored. Only the three nested bindings
    // are registered.
    this.jobConnector = jobConnector;
    setContainedBinding(this.jobConnector);
  }

  @NonNull
  public static BookingScreenTopFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingScreenTopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent and no attachment. The cast relies on DataBindingUtil
    // returning the binding registered for booking_screen_top_frame.
    return (BookingScreenTopFrameBinding)DataBindingUtil.inflate(inflater, R.layout.booking_screen_top_frame, null, false, bindingComponent);
  }

  @NonNull
  public static BookingScreenTopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingScreenTopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the tree is added to root, and the binding still covers only this
    // layout's views.
    return (BookingScreenTopFrameBinding)DataBindingUtil.inflate(inflater, R.layout.booking_screen_top_frame, root, attachToRoot, bindingComponent);
  }

  public static BookingScreenTopFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BookingScreenTopFrameBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view given should be the root of an inflated booking_screen_top_frame, because binding
    // is keyed by that layout id.
    return (BookingScreenTopFrameBinding)bind(bindingComponent, view, R.layout.booking_screen_top_frame);
  }
}
