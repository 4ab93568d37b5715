/*
 * Reports the new visible map corners by posting itself from the constructor. Subscribers read the
 * north-east and south-west points through the getters.
 */
package com.ralvirex.premiumapp3.events;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The visible map bounds changed. It posts itself on the bus when created.
 */
public class EVENT_MAP_BOUNDS_UPDATED {
    private final LatLng northEastBounds;
    private final LatLng southWestBounds;

    public EVENT_MAP_BOUNDS_UPDATED(LatLng northEastBounds, LatLng southWestBounds) {
        this.northEastBounds = northEastBounds;
        this.southWestBounds = southWestBounds;
        // Posting comes after both fields are assigned, so even a subscriber run during this call
        // reads both corners set.
        ApplicationInstance.mBus.post(this);
    }

    public LatLng getNorthEastBounds() {
        return northEastBounds;
    }

    public LatLng getSouthWestBounds() {
        return southWestBounds;
    }
}
