package com.ralvirex.premiumapp3.events;

import android.location.Location;
import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.ApplicationInstance;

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
}
