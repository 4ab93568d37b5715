/*
 * Gson-mapped geocoding result that implements EnhancedAddress from its formatted address line,
 * its geometry location and an optional enhanced_popular block. Coordinates are read from and
 * written to the nested geometry.location object, so every accessor except getEnhancedPopular
 * needs geometry and its location to have been present in the JSON. The nested private classes
 * mirror the JSON nesting and implement Serializable, so the whole object graph can be
 * Java-serialized together with its parent.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;
import android.location.Location;

import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class GeocodeAddress extends EnhancedAddress {
    @SerializedName("formatted_address")
    private String mAddress;
    @SerializedName("place_id")
    private String mPlaceId;

    @SerializedName("address_components")
    private ArrayList<ReverseGeocodeAddressComponent> mAddressComponents;
    @SerializedName("types")
    private ArrayList<String> mTypes;

    @SerializedName("geometry")
    private ReverseGeocodeGeometry mGeometry;

    /**
     * Null when the JSON has no enhanced_popular key.
     */
    @SerializedName("enhanced_popular")
    EnhancedPopular enhancedPopular;

    @Override
    public double getLatitude() {return mGeometry.mLocation.mLatitude;}
    @Override
    public double getLongitude() {return mGeometry.mLocation.mLongitude;}
    @Override
    public EnhancedPopular getEnhancedPopular() { return enhancedPopular; };

    @Override
    public Address getAddress() {
        // Starts from the single formatted_address line, passes it to
        // Utility.formatSingleLineAddress, and then adds the geometry coordinates.
        Address address = new Address(Locale.getDefault());

        address.setAddressLine(0, mAddress);
        Utility.formatSingleLineAddress(address);
        address.setLatitude(mGeometry.mLocation.mLatitude);
        address.setLongitude(mGeometry.mLocation.mLongitude);

        return address;
    }

    public Location getLocation() {
        // The formatted address string becomes the Location's provider name.
        Location location = new Location(mAddress);

        location.setLatitude(mGeometry.mLocation.mLatitude);
        location.setLongitude(mGeometry.mLocation.mLongitude);

        return location;
    }

    /**
     * Overwrites the stored geometry coordinates in place, so later calls to getLatitude,
     * getAddress and getLocation return the new point.
     */
    public void setLocation(Location location) {
        mGeometry.mLocation.mLatitude = location.getLatitude();
        mGeometry.mLocation.mLongitude = location.getLongitude();
    }

    private class ReverseGeocodeLatLng implements Serializable {
        @SerializedName("lat")
        private double mLatitude;
        @SerializedName("lng")
        private double mLongitude;
    }

    private class ReverseGeocodeViewport implements Serializable {
        @SerializedName("northeast")
        private ReverseGeocodeLatLng mNortheast;
        @SerializedName("southwest")
        private ReverseGeocodeLatLng mSouthwest;
    }

    private class ReverseGeocodeGeometry implements Serializable {
        @SerializedName("location")
        private ReverseGeocodeLatLng mLocation;
        @SerializedName("location_type")
        private String mLocationType;
        @SerializedName("viewport")
        private ReverseGeocodeViewport mViewport;
    }

    private class ReverseGeocodeAddressComponent implements Serializable {
        @SerializedName("long_name")
        private String mLongName;
        @SerializedName("short_name")
        private String mShortName;
        @SerializedName("types")
        private ArrayList<String> mTypes;
    }
}
