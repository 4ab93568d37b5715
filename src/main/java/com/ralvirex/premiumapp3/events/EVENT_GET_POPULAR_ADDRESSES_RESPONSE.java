/*
 * Wraps the popular addresses for bus delivery. The getter returns the stored list reference.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import java.util.List;

/**
 * The popular addresses.
 */
public class EVENT_GET_POPULAR_ADDRESSES_RESPONSE {
    private final List<PopularAddress> addresses;

    public EVENT_GET_POPULAR_ADDRESSES_RESPONSE(List<PopularAddress> addresses) {
        this.addresses = addresses;
    }

    public List<PopularAddress> getAddresses() {
        return addresses;
    }
}
