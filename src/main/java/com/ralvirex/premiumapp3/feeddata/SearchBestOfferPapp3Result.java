package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a quote request.
 */
public class SearchBestOfferPapp3Result extends BaseResult {
    @SerializedName("Content")
    public SearchBestOfferPapp3Content content;
}
