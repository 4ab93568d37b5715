/*
 * Result holding the list of PopularAddress entries under the JSON Content key.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DestinationAddresses extends BaseResult {
    @SerializedName("Content")
    public List<PopularAddress> content;
}
