/*
 * Wraps popular addresses near a point. The getter returns the stored list reference.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import java.util.List;

/**
 * Popular addresses near a point.
 */
public class EVENT_NEARBY_ADDRESSES_RESPONSE {
    private final List<PopularAddress> addresses;

    public EVENT_NEARBY_ADDRESSES_RESPONSE(List<PopularAddress> addresses) {
        this.addresses = addresses;
    }

    public List<PopularAddress> getAddresses() {
        return addresses;
    }
}
