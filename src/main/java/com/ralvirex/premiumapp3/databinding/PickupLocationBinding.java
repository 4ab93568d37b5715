/*
 * Gives typed access to the pickup_location layout. Alongside ordinary views such as the address
 * text, progress bar and search icon, it holds four nested bindings for the included pickup
 * button, vehicle slider, my location and delivery overlay layouts. The constructor stores every
 * view and registers each nested binding as contained. Static inflate and bind methods go through
 * DataBindingUtil with R.layout.pickup_location and fill in the default DataBindingComponent when
 * none is given.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class PickupLocationBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final CustomTextView bttSearchIcon;
    @NonNull
    public final RelativeLayout currentlocation;
    /**
     * deliveryContainer is a whole DeliveryOverlayBinding, so views such as btnDelivery are
     * reached through it rather than through this class.
     */
    @NonNull
    public final DeliveryOverlayBinding deliveryContainer;
    @NonNull
    public final ImageView dot;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final RelativeLayout locationLayout;
    @NonNull
    public final FrameLayout mainContainer;
    @NonNull
    public final MyLocationBinding myLocation;
    @NonNull
    public final PickupButtonBinding pickupButton;
    @NonNull
    public final RelativeLayout pickupLocation;
    @NonNull
    public final HorizontalScrollView pickupScroller;
    @NonNull
    public final CustomTextView txtCurrentAddressLabel;
    @NonNull
    public final TextView txtPickupAddress;
    @NonNull
    public final VehicleSliderBinding vehicleSlider;

    /**
     * localFieldCount is how many observable fields the subclass watches;
     * PickupLocationBindingImpl passes 4, one for each nested binding.
     */
    protected PickupLocationBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, CustomTextView bttSearchIcon, RelativeLayout currentlocation, DeliveryOverlayBinding deliveryContainer, ImageView dot, ProgressBar loadingProgressBar, RelativeLayout locationLayout, FrameLayout mainContainer, MyLocationBinding myLocation, PickupButtonBinding pickupButton, RelativeLayout pickupLocation, HorizontalScrollView pickupScroller, CustomTextView txtCurrentAddressLabel, TextView txtPickupAddress, VehicleSliderBinding vehicleSlider) {
        super(bindingComponent, root, localFieldCount);
        this.bttSearchIcon = bttSearchIcon;
        this.currentlocation = currentlocation;
        this.deliveryContainer = deliveryContainer;
        // setContainedBinding makes this binding the container of the nested one, so a rebind that
        // deliveryContainer requests is forwarded here instead of running on its own; the same
        // call follows each of the other three nested bindings.
        setContainedBinding(this.deliveryContainer);
        this.dot = dot;
        this.loadingProgressBar = loadingProgressBar;
        this.locationLayout = locationLayout;
        this.mainContainer = mainContainer;
        this.myLocation = myLocation;
        setContainedBinding(this.myLocation);
        this.pickupButton = pickupButton;
        setContainedBinding(this.pickupButton);
        this.pickupLocation = pickupLocation;
        this.pickupScroller = pickupScroller;
        this.txtCurrentAddressLabel = txtCurrentAddressLabel;
        this.txtPickupAddress = txtPickupAddress;
        this.vehicleSlider = vehicleSlider;
        setContainedBinding(this.vehicleSlider);
    }

    @NonNull
    public static PickupLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PickupLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PickupLocationBinding>inflate(inflater, R.layout.pickup_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PickupLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PickupLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the caller must add the returned root to a
        // container.
        return android.databinding.DataBindingUtil.<PickupLocationBinding>inflate(inflater, R.layout.pickup_location, null, false, bindingComponent);
    }

    public static PickupLocationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PickupLocationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only for a tree inflated from pickup_location, whose layout id selects
        // the matching binding.
        return (PickupLocationBinding) bind(bindingComponent, view, R.layout.pickup_location);
    }
}
