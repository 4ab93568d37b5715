package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;

/**
 * Vehicle markers near the pickup. It posts itself on the bus when created.
 */
public class EVENT_VEHICLE_MARKERS_AVAILABLE {
    private final VehicleMarkerList vehicleMarkerList;

    public EVENT_VEHICLE_MARKERS_AVAILABLE(VehicleMarkerList vehicleMarkerList) {
        this.vehicleMarkerList = vehicleMarkerList;
        ApplicationInstance.mBus.post(this);
    }

    public VehicleMarkerList getVehicleMarkerList() {
        return vehicleMarkerList;
    }
}
