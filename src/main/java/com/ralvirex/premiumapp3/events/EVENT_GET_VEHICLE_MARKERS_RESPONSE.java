/*
 * Wraps the vehicle marker list from the server. The constructor stores it without posting, so the
 * creator must post.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;

/**
 * The server's vehicle markers.
 */
public class EVENT_GET_VEHICLE_MARKERS_RESPONSE {
    private final VehicleMarkerList vehicleMarkerList;

    public EVENT_GET_VEHICLE_MARKERS_RESPONSE(VehicleMarkerList vehicleMarkerList) {
        this.vehicleMarkerList = vehicleMarkerList;
    }

    public VehicleMarkerList getVehicleMarkerList() {
        return vehicleMarkerList;
    }
}
