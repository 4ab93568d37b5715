package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * The car and driver of a booking.
 */
public class GetCarDetailsResult extends BaseResult {
    @SerializedName("Content")
    public VehicleDetails content;
}
