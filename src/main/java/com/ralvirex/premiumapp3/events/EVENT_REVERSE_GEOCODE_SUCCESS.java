/*
 * Carries the GeocodeAddress found for a point; the constructor stores it and does not post it on
 * the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GeocodeAddress;

/**
 * The best address for a point.
 */
public class EVENT_REVERSE_GEOCODE_SUCCESS {
    private final GeocodeAddress address;

    public EVENT_REVERSE_GEOCODE_SUCCESS(GeocodeAddress address) {
        this.address = address;
    }

    public GeocodeAddress getAddress() {
        return address;
    }
}
