/*
 * Gives typed, final references to the views of the tracking_screen layout, so screen code can
 * reach them without looking each one up by id. A caller gets an instance in one of two ways: an
 * inflate overload, which passes the layout id to DataBindingUtil, or bind, for a view tree that
 * is already inflated. Either way the library builds the concrete subclass, and that subclass
 * fills every field through the protected constructor. Fields are set once and never reassigned,
 * so they stay tied to the single view tree the binding was made for.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the tracking_screen layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class TrackingScreenBinding extends android.databinding.ViewDataBinding {

    /**
     * The nineteen fields follow the constructor's parameter order, and the concrete subclass
     * passes its mapped views in that same order. Adding, removing or reordering a field therefore
     * means changing the parameter list and the subclass's casts together, or views land in the
     * wrong fields.
     */
    @NonNull
    public final RelativeLayout bottomFrame;
    @NonNull
    public final Button bttCall;
    @NonNull
    public final Button bttCancelBooking;
    @NonNull
    public final CustomTextView bttDirections;
    @NonNull
    public final CustomTextView bttMyLocation;
    @NonNull
    public final Button bttRate;
    @NonNull
    public final CustomTextView bttTaxiLocation;
    @NonNull
    public final ImageView imgDriverPicture;
    @NonNull
    public final FrameLayout locationMap;
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final RelativeLayout topframe;
    @NonNull
    public final RelativeLayout trackingScreen;
    @NonNull
    public final TextView txtCarMake;
    @NonNull
    public final TextView txtCarModel;
    @NonNull
    public final TextView txtCarReg;
    @NonNull
    public final TextView txtChangeDestinationWarning;
    @NonNull
    public final TextView txtDriverIconUnknown;
    @NonNull
    public final TextView txtDriverName;
    @NonNull
    public final TextView txtDriverRating;

    /**
     * Protected, so only a subclass can build it. localFieldCount is the number of observable
     * fields the base class tracks; the concrete subclass passes 0 because this layout observes
     * nothing.
     */
    protected TrackingScreenBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout bottomFrame,
            Button bttCall,
            Button bttCancelBooking,
            CustomTextView bttDirections,
            CustomTextView bttMyLocation,
            Button bttRate,
            CustomTextView bttTaxiLocation,
            ImageView imgDriverPicture,
            FrameLayout locationMap,
            RelativeLayout mainContainer,
            RelativeLayout topframe,
            RelativeLayout trackingScreen,
            TextView txtCarMake,
            TextView txtCarModel,
            TextView txtCarReg,
            TextView txtChangeDestinationWarning,
            TextView txtDriverIconUnknown,
            TextView txtDriverName,
            TextView txtDriverRating) {
        // Java requires the super call to come first, so the view fields are assigned only after
        // the base binding has its component and root.
        super(bindingComponent, root, localFieldCount);
        this.bottomFrame = bottomFrame;
        this.bttCall = bttCall;
        this.bttCancelBooking = bttCancelBooking;
        this.bttDirections = bttDirections;
        this.bttMyLocation = bttMyLocation;
        this.bttRate = bttRate;
        this.bttTaxiLocation = bttTaxiLocation;
        this.imgDriverPicture = imgDriverPicture;
        this.locationMap = locationMap;
        this.mainContainer = mainContainer;
        this.topframe = topframe;
        this.trackingScreen = trackingScreen;
        this.txtCarMake = txtCarMake;
        this.txtCarModel = txtCarModel;
        this.txtCarReg = txtCarReg;
        this.txtChangeDestinationWarning = txtChangeDestinationWarning;
        this.txtDriverIconUnknown = txtDriverIconUnknown;
        this.txtDriverName = txtDriverName;
        this.txtDriverRating = txtDriverRating;
    }

    /**
     * Uses whatever component was registered through DataBindingUtil.setDefaultComponent, if any,
     * so callers without custom binding adapters need pass nothing extra.
     */
    @NonNull
    public static TrackingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
     * layout parameters for the top view, and the caller must add the view itself. In both cases
     * the fields point into the newly inflated tree.
     */
    @NonNull
    public static TrackingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TrackingScreenBinding>inflate(inflater, R.layout.tracking_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TrackingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, but with the default component filled in.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrackingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the top view gets no layout parameters
        // from a container until the caller adds it somewhere.
        return android.databinding.DataBindingUtil.<TrackingScreenBinding>inflate(inflater, R.layout.tracking_screen, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from tracking_screen, for example one set through
     * setContentView. The default component is used here.
     */
    public static TrackingScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TrackingScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base class's bind looks up the binding by layout id and returns it typed as
        // ViewDataBinding, hence the cast to this class.
        return (TrackingScreenBinding)bind(bindingComponent, view, R.layout.tracking_screen);
    }
}
