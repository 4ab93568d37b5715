package com.ralvirex.premiumapp3.events;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The map is to centre on a point. It posts itself on the bus when created.
 */
public class EVENT_LAT_LONG_UPDATE {
    private final LatLng latLng;

    public EVENT_LAT_LONG_UPDATE(LatLng latLng) {
        this.latLng = latLng;
        ApplicationInstance.mBus.post(this);
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
