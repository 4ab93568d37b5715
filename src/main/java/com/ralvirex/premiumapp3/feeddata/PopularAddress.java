/*
 * Gson-mapped model of a popular address, with JSON keys bound by the SerializedName annotations.
 * It exposes its coordinates, its enhanced popular data and a built Android Address through the
 * EnhancedAddress overrides.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Holds the details about a popular address
 */
public class PopularAddress extends EnhancedAddress {

    //Base address info for the address
    @SerializedName("Source")
    String source;

    @SerializedName("RequiresData")
    boolean requiresData;

    @SerializedName("RecentType")
    String recentType;

    @SerializedName("RecentId")
    String recentId;

    @SerializedName("Area")
    String area;

    @SerializedName("SearchId")
    int searchId;

    @SerializedName("AddressId")
    int addressId;

    @SerializedName("Locality")
    String locality;

    @SerializedName("Postcode")
    String postcode;

    @SerializedName("Country")
    String country;

    @SerializedName("FirstLine")
    String firstLine;

    @SerializedName("SecondLine")
    String secondLine;

    @SerializedName("OriginalFirstLine")
    String originalFirstLine;

    @SerializedName("BusinessName")
    String businessName;

    @SerializedName("SubLocality")
    String subLocality;

    @SerializedName("AdministrativeArea")
    String administrativeArea;

    @SerializedName("DisplaySecondLine")
    String displaySecondLine;

    @SerializedName("Feature")
    String feature;

    @SerializedName("Thoroughfare")
    String thoroughfare;

    /**
     * Primitive coordinates stay 0.0 when Gson finds no matching key, so a missing position reads
     * as 0, 0.
     */
    @SerializedName("Latitude")
    double latitude;

    @SerializedName("Longitude")
    double longitude;


    /**
     * Nested data under a lowercase key, returned as is by getEnhancedPopular; it is null when the
     * key is absent.
     */
    @SerializedName("enhanced_popular")
    EnhancedPopular enhancedPopular;

    @Override
    public EnhancedPopular getEnhancedPopular() {
        return enhancedPopular;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public Address getAddress() {
        // A new Address is built on each call, and only the two display lines and the coordinates
        // are copied into it. Postcode, locality, country and the other fields are left out.
        // SelectedAddress edits the returned object, so a fresh one stops its prefix piling up
        // over repeated calls.
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, firstLine);
        address.setAddressLine(1, secondLine);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }
}
