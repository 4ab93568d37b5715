/*
 * Gson wrapper whose Content JSON array becomes a list of PopularAddress items.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddressByQueryResult extends BaseResult {
    @SerializedName("Content")
    public List<PopularAddress> content;
}
