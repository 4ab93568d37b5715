package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Vehicle markers are to be shown or hidden. It posts itself on the bus when created.
 */
public class EVENT_SHOW_VEHICLE_MARKER {
    private final boolean showVehicles;

    public EVENT_SHOW_VEHICLE_MARKER(boolean showVehicles) {
        this.showVehicles = showVehicles;
        ApplicationInstance.mBus.post(this);
    }

    public boolean isShowVehicles() {
        return showVehicles;
    }
}
