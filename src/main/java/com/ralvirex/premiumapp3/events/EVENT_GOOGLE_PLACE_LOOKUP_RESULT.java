package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.DetailsAddress;

/**
 * The details of a chosen place prediction; null when none were found.
 */
public class EVENT_GOOGLE_PLACE_LOOKUP_RESULT {
    private final DetailsAddress address;

    public EVENT_GOOGLE_PLACE_LOOKUP_RESULT(DetailsAddress address) {
        this.address = address;
    }

    public DetailsAddress getAddress() {
        return address;
    }
}
