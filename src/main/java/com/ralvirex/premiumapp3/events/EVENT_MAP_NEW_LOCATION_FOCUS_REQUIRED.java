package com.ralvirex.premiumapp3.events;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.AppAddress;

/**
 * The map is to focus on the pickup address. It posts itself on the bus when created.
 */
public class EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED {
    private final AppAddress pickupAddress;

    public EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED(AppAddress pickupAddress) {
        this.pickupAddress = pickupAddress;
        ApplicationInstance.mBus.post(this);
    }

    public LatLng getPickupAddress() {
        return pickupAddress == null ? null : pickupAddress.getLatLng();
    }
}
