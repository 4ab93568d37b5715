package com.ralvirex.premiumapp3.events;

/**
 * The vehicle type shown on the main map changed.
 */
public class EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP {
    private final int vehicleIconIndex;

    public EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP(int vehicleIconIndex) {
        this.vehicleIconIndex = vehicleIconIndex;
    }

    public int getVehicleIconIndex() {
        return vehicleIconIndex;
    }
}
