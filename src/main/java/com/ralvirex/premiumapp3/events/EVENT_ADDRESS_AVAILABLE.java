package com.ralvirex.premiumapp3.events;

import com.google.android.gms.maps.model.LatLng;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.AppAddress;

/**
 * An address is known for the map centre; reverseGeocode tells whether it came from a reverse geocode. It posts itself on the bus when created.
 */
public class EVENT_ADDRESS_AVAILABLE {
    private final AppAddress address;
    private final boolean reverseGeocode;

    public EVENT_ADDRESS_AVAILABLE(AppAddress address, boolean reverseGeocode) {
        this.address = address;
        this.reverseGeocode = reverseGeocode;
        ApplicationInstance.mBus.post(this);
    }

    public AppAddress getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return address == null ? null : address.getLatLng();
    }

    public boolean isReverseGeocode() {
        return reverseGeocode;
    }
}
