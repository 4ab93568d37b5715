package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The user's answer about a possible duplicate booking. It posts itself on the bus when created.
 */
public class EVENT_UI_DUPLICATE_BOOKING_RESPONSE {
    private final boolean response;
    private final boolean forceAsap;

    public EVENT_UI_DUPLICATE_BOOKING_RESPONSE(boolean response, boolean forceAsap) {
        this.response = response;
        this.forceAsap = forceAsap;
        ApplicationInstance.mBus.post(this);
    }

    public boolean getResponse() {
        return response;
    }

    public boolean isForceAsap() {
        return forceAsap;
    }
}
