package com.ralvirex.premiumapp3.events;

import android.location.Location;
import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;

/**
 * The device has a new location. It posts itself on the bus when created.
 */
public class EVENT_NEW_LOCATION {
    private final Location location;

    public EVENT_NEW_LOCATION(Location location) {
        this.location = location;
        ApplicationInstance.mBus.post(this);
    }

    public LatLng getLatLng() {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * The car as a map marker; facing from the position it was at before, when that is known and differs.
     */
    public MarkerObject getTaxiMarkerObject(String callSign, String vendorId, LatLng from) {
        VehicleMarker marker = new VehicleMarker();
        marker.setVehicleLatLng(getLatLng());
        marker.setVehicleHeading(from != null && !from.equals(getLatLng()) ? MarkerObject.getHeading(from, getLatLng()) : location.getBearing());
        marker.setVehicleIconIndex(0);
        marker.setVehicleCallSign(callSign);
        marker.setVehicleVendorId(vendorId);
        return new MarkerObject(marker);
    }
}
