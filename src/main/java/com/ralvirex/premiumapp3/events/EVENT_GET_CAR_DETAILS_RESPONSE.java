/*
 * Wraps a car details reply and turns it into values for the booking screen. The make, model,
 * registration and driver getters all go through getVehicleDetails into the reply payload.
 * getTaxiMarkerObject builds a map marker from the position and details, with a heading taken from
 * the last known point.
 */
package com.ralvirex.premiumapp3.events;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.feed.GetCarDetails;
import com.ralvirex.premiumapp3.feeddata.VehicleDetails;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;

/**
 * The car and driver of a booking.
 */
public class EVENT_GET_CAR_DETAILS_RESPONSE {
    private final GetCarDetails carDetails;

    public EVENT_GET_CAR_DETAILS_RESPONSE(GetCarDetails carDetails) {
        this.carDetails = carDetails;
    }

    public VehicleDetails getVehicleDetails() {
        // Reads the payload content on every call, so every detail getter throws if the reply has
        // no payload.
        return carDetails.payload.content;
    }

    public LatLng getVehicleLatLng() {
        return carDetails.getVehicleLatLng();
    }

    public String getCarMake() {
        return getVehicleDetails().getVehicleMake();
    }

    public String getCarModel() {
        return getVehicleDetails().getVehicleModel();
    }

    public String getCarRegistration() {
        return getVehicleDetails().getVehicleRegistrationNumber();
    }

    public String getDriverName() {
        return getVehicleDetails().getDriverName();
    }

    /**
     * The car as a map marker; facing from the position it was at before, when that is known and differs.
     */
    public MarkerObject getTaxiMarkerObject(LatLng from) {
        VehicleMarker marker = new VehicleMarker();
        marker.setVehicleLatLng(getVehicleLatLng());
        // The heading comes from MarkerObject.getHeading only when a previous point exists and
        // differs. For a null from, or a from equal to the current position, the server heading is
        // used instead, because a heading between two identical points carries no direction.
        marker.setVehicleHeading(from != null && !from.equals(getVehicleLatLng()) ? MarkerObject.getHeading(from, getVehicleLatLng()) : getVehicleDetails().getVehicleHeading());
        // Icon index 0 is always set here, whatever vehicle type the details describe.
        marker.setVehicleIconIndex(0);
        marker.setVehicleCallSign(getVehicleDetails().getVehicleCallSign());
        marker.setVehicleVendorId(getVehicleDetails().getVehicleVendorId());
        return new MarkerObject(marker);
    }
}
