/*
 * Wraps the airport addresses for bus delivery. The getter returns the stored reference, not a
 * copy.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import java.util.List;

/**
 * The airports.
 */
public class EVENT_GET_AIRPORTS_RESPONSE {
    private final List<PopularAddress> addresses;

    public EVENT_GET_AIRPORTS_RESPONSE(List<PopularAddress> addresses) {
        this.addresses = addresses;
    }

    public List<PopularAddress> getAddresses() {
        return addresses;
    }
}
