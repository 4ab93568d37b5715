package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to an offer confirmation: the booking made.
 */
public class AppConfirmOfferResult extends BaseResult {
    @SerializedName("Content")
    public BookingContent content;
}
