/*
 * Describes one vehicle shown on the map. Gson fills its fields from JSON keys such as Callsign,
 * Latitude and VendorId, while VehicleDetails.getTaxiMarker builds one through the setters.
 * Position is stored as two doubles and returned as a LatLng, and getKey combines call sign and
 * vendor id into one identifying string.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.debug.Debug;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class VehicleMarker {
    @SerializedName("Callsign")
    String callsign;
    @SerializedName("Heading")
    float heading;
    @SerializedName("Latitude")
    double latitude;
    @SerializedName("Longitude")
    double longitude;
    @SerializedName("PlateNumber")
    String plateNumber;
    @SerializedName("Registration")
    String registration;
    @SerializedName("Speed")
    String speed;
    @SerializedName("UpdateTime")
    String updateTime;
    @SerializedName("VendorId")
    String vendorId;

    @SerializedName("VehicleCategory")
    String vehicleCategory;

    /**
     * Has no SerializedName, so Gson matches it only by its field name. getTaxiMarker sets it to
     * 0.
     */
    int vehicleIconIndex;

    @SerializedName("VehicleType")
    int vehicleType;

    public String getVehicleCallSign()
    {
        return callsign;
    }

    public void setVehicleCallSign(String callsign)
    {
        this.callsign = callsign;
    }

    public LatLng getVehicleLatLng()
    {
        return new LatLng(latitude,longitude);
    }

    /**
     * Copies the coordinates out of the given LatLng, which must not be null.
     */
    public void setVehicleLatLng(LatLng vehicleLatLng)
    {
        latitude = vehicleLatLng.latitude;
        longitude = vehicleLatLng.longitude;
    }

    public int getVehicleType()
    {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType)
    {
        this.vehicleType = vehicleType;
    }

    public String getVehicleCategory()
    {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory)
    {
        this.vehicleCategory = vehicleCategory;
    }

    public float getVehicleHeading()
    {
        return heading;
    }

    public void setVehicleHeading(float heading)
    {
        this.heading = heading;
    }

    /**
     * Writes a log line on every read, not only when the index changes.
     */
    public int getVehicleIconIndex()
    {
        Debug.info("vehicle icon index = "+vehicleIconIndex);
        return vehicleIconIndex;
    }

    public void setVehicleIconIndex(int index)
    {
        vehicleIconIndex = index;
    }

    public String getVehicleVendorId() 
    {
        return vendorId;
    }

    public void setVehicleVendorId(String vendorId)
    {
        this.vendorId = vendorId;
    }

    /**
     * Joins call sign and vendor id with a colon, so "A12" and "V3" give "A12:V3". A null part
     * becomes the text "null", so "A12:null" is still a distinct key.
     */
    public String getKey() {
        return callsign + ':' + vendorId;
    }
}
