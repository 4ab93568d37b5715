/*
 * Exposes every view of the booking_details layout as a typed final field, with the included
 * job_connector layout reachable through its own binding. The static inflate overloads inflate
 * R.layout.booking_details through DataBindingUtil and return the binding built for it. bind
 * instead attaches to a view that was already inflated from that layout. Overloads without a
 * DataBindingComponent pass DataBindingUtil's default component along, so each pair differs only
 * in which component is used. The constructor is the single place the fields are set, and it
 * expects the views in declaration order.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the booking_details layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class BookingDetailsBinding extends android.databinding.ViewDataBinding {

    /**
     * Field names follow the layout's ids as written, so this one starts with a capital letter
     * unlike the others.
     */
    @NonNull
    public final RelativeLayout FareTotalLayout;
    @NonNull
    public final RelativeLayout bookingDetailsScreen;
    /**
     * Comes from the id btn_track_or_rate, converted to camel case; it is typed as a TextView, not
     * a Button.
     */
    @NonNull
    public final TextView btnTrackOrRate;
    @NonNull
    public final Button bttCall;
    @NonNull
    public final Button bttCancelBooking;
    /**
     * Also typed as a TextView, unlike the two Button fields before it.
     */
    @NonNull
    public final TextView bttReleaseBooking;
    @NonNull
    public final ImageView carImage;
    @NonNull
    public final RelativeLayout driverImageContainer;
    @NonNull
    public final TextView icoPlane;
    @NonNull
    public final ImageView imgDriverPicture;
    /**
     * Binding of the included job_connector layout rather than a view. Its own fields are reached
     * through it, and the concrete subclass observes it as local field 0.
     */
    @NonNull
    public final JobConnectorBinding jobConnector;
    /**
     * Comes from the id journey_time_layout, converted to camel case like btnTrackOrRate.
     */
    @NonNull
    public final RelativeLayout journeyTimeLayout;
    @NonNull
    public final RelativeLayout mainContainer;
    /**
     * A RelativeLayout here, while booking_completed's rating field is a LinearLayout, so code
     * shared between the two screens cannot assume one layout type.
     */
    @NonNull
    public final RelativeLayout rating;
    /**
     * ratingText1 to ratingText5 are five separate fields. Nothing here groups them into an array,
     * so code that treats them alike must name each one.
     */
    @NonNull
    public final TextView ratingText1;
    @NonNull
    public final TextView ratingText2;
    @NonNull
    public final TextView ratingText3;
    @NonNull
    public final TextView ratingText4;
    @NonNull
    public final TextView ratingText5;
    @NonNull
    public final RelativeLayout rlInstructions;
    @NonNull
    public final RelativeLayout topframe;
    @NonNull
    public final TextView txtBookingReferenceTop;
    @NonNull
    public final TextView txtBookingStatusTop;
    @NonNull
    public final TextView txtChangeDestinationWarning;
    @NonNull
    public final TextView txtCurrency;
    @NonNull
    public final TextView txtDriverIconUnknown;
    @NonNull
    public final TextView txtDriverName;
    @NonNull
    public final TextView txtFareTotalTextTop;
    @NonNull
    public final TextView txtFareTotalTop;
    @NonNull
    public final TextView txtFareTotalTopOriginal;
    @NonNull
    public final TextView txtGratuity;
    @NonNull
    public final TextView txtGratuityTitle;
    @NonNull
    public final TextView txtInstructions;
    @NonNull
    public final TextView txtOperator;
    /**
     * Named exactly as its layout id is spelled; the field can only be renamed together with that
     * id.
     */
    @NonNull
    public final TextView txtPassgenerCount;
    @NonNull
    public final TextView txtPaymentType;
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final TextView txtStatusMessageText;
    @NonNull
    public final TextView txtTimeOfJourney;
    @NonNull
    public final TextView txtTimeOfJourneyIcon;
    @NonNull
    public final TextView txtVehicleMake;
    @NonNull
    public final TextView txtVehicleModel;
    @NonNull
    public final RelativeLayout vehicleCapabilitiesContainer;

    /**
     * Receives all 43 fields in declaration order. localFieldCount goes to ViewDataBinding
     * unchanged, and the subclass passes 1 for the observed job_connector binding.
     */
    protected BookingDetailsBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout FareTotalLayout,
            RelativeLayout bookingDetailsScreen,
            TextView btnTrackOrRate,
            Button bttCall,
            Button bttCancelBooking,
            TextView bttReleaseBooking,
            ImageView carImage,
            RelativeLayout driverImageContainer,
            TextView icoPlane,
            ImageView imgDriverPicture,
            JobConnectorBinding jobConnector,
            RelativeLayout journeyTimeLayout,
            RelativeLayout mainContainer,
            RelativeLayout rating,
            TextView ratingText1,
            TextView ratingText2,
            TextView ratingText3,
            TextView ratingText4,
            TextView ratingText5,
            RelativeLayout rlInstructions,
            RelativeLayout topframe,
            TextView txtBookingReferenceTop,
            TextView txtBookingStatusTop,
            TextView txtChangeDestinationWarning,
            TextView txtCurrency,
            TextView txtDriverIconUnknown,
            TextView txtDriverName,
            TextView txtFareTotalTextTop,
            TextView txtFareTotalTop,
            TextView txtFareTotalTopOriginal,
            TextView txtGratuity,
            TextView txtGratuityTitle,
            TextView txtInstructions,
            TextView txtOperator,
            TextView txtPassgenerCount,
            TextView txtPaymentType,
            TextView txtStatus,
            TextView txtStatusMessageText,
            TextView txtTimeOfJourney,
            TextView txtTimeOfJourneyIcon,
            TextView txtVehicleMake,
            TextView txtVehicleModel,
            RelativeLayout vehicleCapabilitiesContainer) {
        super(bindingComponent, root, localFieldCount);
        this.FareTotalLayout = FareTotalLayout;
        this.bookingDetailsScreen = bookingDetailsScreen;
        this.btnTrackOrRate = btnTrackOrRate;
        this.bttCall = bttCall;
        this.bttCancelBooking = bttCancelBooking;
        this.bttReleaseBooking = bttReleaseBooking;
        this.carImage = carImage;
        this.driverImageContainer = driverImageContainer;
        this.icoPlane = icoPlane;
        this.imgDriverPicture = imgDriverPicture;
        this.jobConnector = jobConnector;
        this.journeyTimeLayout = journeyTimeLayout;
        this.mainContainer = mainContainer;
        this.rating = rating;
        this.ratingText1 = ratingText1;
        this.ratingText2 = ratingText2;
        this.ratingText3 = ratingText3;
        this.ratingText4 = ratingText4;
        this.ratingText5 = ratingText5;
        this.rlInstructions = rlInstructions;
        this.topframe = topframe;
        this.txtBookingReferenceTop = txtBookingReferenceTop;
        this.txtBookingStatusTop = txtBookingStatusTop;
        this.txtChangeDestinationWarning = txtChangeDestinationWarning;
        this.txtCurrency = txtCurrency;
        this.txtDriverIconUnknown = txtDriverIconUnknown;
        this.txtDriverName = txtDriverName;
        this.txtFareTotalTextTop = txtFareTotalTextTop;
        this.txtFareTotalTop = txtFareTotalTop;
        this.txtFareTotalTopOriginal = txtFareTotalTopOriginal;
        this.txtGratuity = txtGratuity;
        this.txtGratuityTitle = txtGratuityTitle;
        this.txtInstructions = txtInstructions;
        this.txtOperator = txtOperator;
        this.txtPassgenerCount = txtPassgenerCount;
        this.txtPaymentType = txtPaymentType;
        this.txtStatus = txtStatus;
        this.txtStatusMessageText = txtStatusMessageText;
        this.txtTimeOfJourney = txtTimeOfJourney;
        this.txtTimeOfJourneyIcon = txtTimeOfJourneyIcon;
        this.txtVehicleMake = txtVehicleMake;
        this.txtVehicleModel = txtVehicleModel;
        this.vehicleCapabilitiesContainer = vehicleCapabilitiesContainer;
    }

    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null until the app installs a default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the view to root, and false only borrows root's layout
        // parameters. Either way the binding for the inflated layout is returned.
        return android.databinding.DataBindingUtil.<BookingDetailsBinding>inflate(inflater, R.layout.booking_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated screen stays detached until the caller adds
        // getRoot() to a container.
        return android.databinding.DataBindingUtil.<BookingDetailsBinding>inflate(inflater, R.layout.booking_details, null, false, bindingComponent);
    }

    public static BookingDetailsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the existing or new binding for a view inflated from booking_details; the cast
        // assumes that layout.
        return (BookingDetailsBinding)bind(bindingComponent, view, R.layout.booking_details);
    }
}
