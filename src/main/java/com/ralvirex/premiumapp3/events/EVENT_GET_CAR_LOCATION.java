package com.ralvirex.premiumapp3.events;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.feed.GetCarLocation;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;

/**
 * The position of a booking's car.
 */
public class EVENT_GET_CAR_LOCATION {
    private final GetCarLocation carLocation;

    public EVENT_GET_CAR_LOCATION(GetCarLocation carLocation) {
        this.carLocation = carLocation;
    }

    public GetCarLocation getCarLocation() {
        return carLocation;
    }

    /**
     * The car as a map marker; facing from the position it was at before, when that is known and differs.
     */
    public MarkerObject getTaxiMarkerObject(LatLng from) {
        VehicleMarker marker = new VehicleMarker();
        marker.setVehicleLatLng(carLocation.getVehicleLatLng());
        marker.setVehicleHeading(from != null && !from.equals(carLocation.getVehicleLatLng()) ? MarkerObject.getHeading(from, carLocation.getVehicleLatLng()) : carLocation.getVehicleHeading());
        marker.setVehicleIconIndex(0);
        marker.setVehicleCallSign(carLocation.getVehicleCallSign());
        marker.setVehicleVendorId(carLocation.getVehicleVendorId());
        return new MarkerObject(marker);
    }
}
