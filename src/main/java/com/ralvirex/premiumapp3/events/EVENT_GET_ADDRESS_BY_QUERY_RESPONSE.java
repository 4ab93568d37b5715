/*
 * Wraps the addresses found for a typed query. The getter hands back the stored list reference to
 * each subscriber.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import java.util.List;

/**
 * Addresses that match a typed query.
 */
public class EVENT_GET_ADDRESS_BY_QUERY_RESPONSE {
    private final List<PopularAddress> addresses;

    public EVENT_GET_ADDRESS_BY_QUERY_RESPONSE(List<PopularAddress> addresses) {
        this.addresses = addresses;
    }

    public List<PopularAddress> getAddresses() {
        return addresses;
    }
}
