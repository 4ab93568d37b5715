/*
 * Gson wrapper for a PopularAddress list under Content, with a helper that turns it into android
 * Address objects.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetNearestPopularAddressesResult extends BaseResult {
    @SerializedName("Content")
    public List<PopularAddress> content;

    /**
     * Keeps the content order; a missing Content key gives an empty list, not null.
     */
    public List<Address> getAddresses() {
        List<Address> addressList = new ArrayList<>();

        if (content == null) return addressList;

        for (PopularAddress popularAddress : content) {
            addressList.add(popularAddress.getAddress());
        }

        return addressList;
    }

}
