package com.ralvirex.premiumapp3.events;

/**
 * The vehicle markers could not be had.
 */
public class EVENT_GET_VEHICLE_MARKERS_ERROR {
    public EVENT_GET_VEHICLE_MARKERS_ERROR() {
    }
}
