/*
 * Holds the list of recent destination addresses by the reference the caller passed; unlike the
 * self-posting events, its constructor does not post it.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import java.util.List;

/**
 * The user's recent destinations.
 */
public class EVENT_RECENT_DESTINATION_ADDRESSES {
    private final List<PopularAddress> addresses;

    public EVENT_RECENT_DESTINATION_ADDRESSES(List<PopularAddress> addresses) {
        this.addresses = addresses;
    }

    public List<PopularAddress> getAddresses() {
        return addresses;
    }
}
