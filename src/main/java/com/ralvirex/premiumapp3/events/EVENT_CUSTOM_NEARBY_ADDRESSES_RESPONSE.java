/*
 * Wraps the operator's nearby addresses for bus delivery. The getter hands back the stored list
 * reference, not a copy.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import java.util.List;

/**
 * The operator's own addresses near a point.
 */
public class EVENT_CUSTOM_NEARBY_ADDRESSES_RESPONSE {
    private final List<PopularAddress> addresses;

    public EVENT_CUSTOM_NEARBY_ADDRESSES_RESPONSE(List<PopularAddress> addresses) {
        this.addresses = addresses;
    }

    public List<PopularAddress> getAddresses() {
        return addresses;
    }
}
