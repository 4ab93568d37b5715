/*
 * Builds a serializable pickup address from an AppAddress, with the JSON names Gson uses set by
 * each SerializedName annotation. The coordinates are stored as decimal strings, and the source
 * label starts with a fixed geocode value.
 */
package com.ralvirex.premiumapp3.utils;

import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings ("FieldCanBeLocal")

public class PickupAddress implements Serializable
{
	@SerializedName ("Source")
	public String             source = "GOOGLE_GEOCODE_SOURCE";

	@SerializedName ("OriginalFirstLine")
	public String             originalFirstLine;

	@SerializedName ("FirstLine")
	public String             firstLine;

	@SerializedName ("SecondLine")
	public String             secondLine;

	@SerializedName ("Latitude")
	public String             latitude;

	@SerializedName ("Longitude")
	public String             longitude;

	public PickupAddress (AppAddress appAddress)
	{
		originalFirstLine = appAddress.getOriginalAddressFirstLine();
		firstLine = appAddress.getAddressFirstLine();
		secondLine = appAddress.getAddressSecondLine();
		// The AppAddress must carry a LatLng, because both coordinate lines dereference
		// getLatLng().
		latitude = String.valueOf(appAddress.getLatLng().latitude);
		longitude = String.valueOf(appAddress.getLatLng().longitude);
	}
}
