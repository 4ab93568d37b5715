/*
 * Gson-mapped airport record keyed by capitalised JSON names, holding codes and names for the
 * airport, its city and its country, plus its region, coordinates and UTC offset.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightAirport implements Serializable {


    @SerializedName("Code")
    public  String code;
    @SerializedName("Name")
    public  String name;
    @SerializedName("CityCode")
    public String cityCode;
    @SerializedName("CityName")
    public String cityName;
    @SerializedName("CountryCode")
    public String countryCode;
    @SerializedName("CountryName")
    public String countryName;
    @SerializedName("RegionName")
    public String regionName;
    @SerializedName("Latitude")
    public double latitude;
    @SerializedName("Longitude")
    public double longitude;
    /**
     * A float, so offsets that are not whole hours can be held.
     */
    @SerializedName("UtcOffsetHours")
    public float utcOffsetHours;

}
