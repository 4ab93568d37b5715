package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * One circle of the operator's coverage: its id, centre and radius in metres.
 */
public class CabXCoverageElement {
    @SerializedName("Id")
    private String id;
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;
    @SerializedName("Radius")
    private int radius;

    public String getId() {
        return id;
    }

    public LatLng getCentre() {
        return new LatLng(latitude, longitude);
    }

    public int getRadius() {
        return radius;
    }
}
