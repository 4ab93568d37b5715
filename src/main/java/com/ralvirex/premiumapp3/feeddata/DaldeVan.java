package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A booking's pickup or destination address as the booking list gives it: its first line and its
 * position.
 */
public class DaldeVan implements Serializable {
    @SerializedName("AddressFirstLine")
    private String addressFirstLine;
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;

    public String getAddressFirstLine() {
        return addressFirstLine == null ? "" : addressFirstLine;
    }

    public LatLng getLatLong() {
        return new LatLng(latitude, longitude);
    }
}
