/*
 * Gson wrapper that reads the Content array into PopularAddress items, not FlightAirport records.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAirportsResult extends BaseResult {
    @SerializedName("Content")
    public List<PopularAddress> content;
}
