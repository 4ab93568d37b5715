/*
 * Holds a coordinate pair in two plain doubles so it can be Java-serialized, and builds a new
 * LatLng from them on each getLocation call.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class EmptyAddress implements Serializable {

    double latitude;
    double longitude;

    public EmptyAddress(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }

    public LatLng getLocation() {
        return new LatLng(latitude, longitude);
    }
}
