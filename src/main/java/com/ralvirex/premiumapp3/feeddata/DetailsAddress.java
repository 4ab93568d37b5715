/*
 * Maps a place-details JSON record (formatted address, geometry, address components, types) onto
 * the EnhancedAddress contract. The coordinates come from geometry.location. The two address lines
 * come from mStructuredFormat, which carries no SerializedName. The nested classes give the shape
 * Gson fills for the geometry, viewport and address components.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class DetailsAddress extends EnhancedAddress {
    /**
     * Without a SerializedName, Gson fills this only from a key with this exact field name, so
     * other code must set it before getAddress. A null value makes getAddress throw.
     */
    public AutocompleteAddress.AutocompleteStructuredFormat mStructuredFormat;
    @SerializedName("formatted_address")
    private String mFormattedAddress;
    @SerializedName("icon")
    private String mIconUrl;
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mPlaceName;
    @SerializedName("reference")
    private String mReferenceId;
    @SerializedName("url")
    private String mMapUrl;
    @SerializedName("address_components")
    private ArrayList<GooglePlaceLookupAddressComponent> mAddressComponents;
    @SerializedName("types")
    private ArrayList<String> mTypes;
    @SerializedName("geometry")
    public GooglePlaceLookupGeometry mGeometry;
    @SerializedName("utc_offset")
    private double mUTCOffset;
    @SerializedName("scope")
    private String mScope;

    @SerializedName("enhanced_popular")
    EnhancedPopular enhancedPopular;

    @Override
    public Address getAddress() {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, mStructuredFormat.mMainText);
        address.setAddressLine(1, mStructuredFormat.mSecondaryText);
        address.setLongitude(mGeometry.mLocation.mLongitude);
        address.setLatitude(mGeometry.mLocation.mLatitude);
        return address;
    }

    @Override
    public EnhancedPopular getEnhancedPopular() {
        return enhancedPopular;
    }

    /**
     * Both coordinate getters read geometry.location directly and fail if the JSON lacked
     * geometry.
     */
    @Override
    public double getLatitude() {
        return mGeometry.mLocation.mLatitude;
    }

    @Override
    public double getLongitude() {
        return mGeometry.mLocation.mLongitude;
    }

    /**
     * Gson fills these coordinates from the lat and lng keys.
     */
    public class GooglePlaceLookupLocation implements Serializable {
        @SerializedName("lat")
        public double mLatitude;
        @SerializedName("lng")
        public double mLongitude;
    }

    /**
     * The two corners of the viewport box, read from the northeast and southwest keys.
     */
    private class GooglePlaceLookupViewPort implements Serializable {
        @SerializedName("northeast")
        private GooglePlaceLookupLocation mNortheast;
        @SerializedName("southwest")
        private GooglePlaceLookupLocation mSouthwest;
    }

    public class GooglePlaceLookupGeometry implements Serializable {
        @SerializedName("location")
        public GooglePlaceLookupLocation mLocation;

        @SerializedName("viewport")
        private GooglePlaceLookupViewPort mViewPort;

        private LatLng getLocation() {
            return new LatLng(mLocation.mLatitude, mLocation.mLongitude);
        }
    }

    private class GooglePlaceLookupAddressComponent implements Serializable {
        @SerializedName("long_name")
        private String mLongName;
        @SerializedName("short_name")
        private String mShortName;
        @SerializedName("types")
        private ArrayList<String> mTypes;
    }
}
