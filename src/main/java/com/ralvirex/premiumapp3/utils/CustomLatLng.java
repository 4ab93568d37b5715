package com.ralvirex.premiumapp3.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * A position written as "latitude,longitude", the form a route query takes.
 */
public class CustomLatLng {
    private final LatLng mLatLng;

    public CustomLatLng(LatLng latLng) {
        mLatLng = latLng;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%f,%f", mLatLng.latitude, mLatLng.longitude);
    }
}
