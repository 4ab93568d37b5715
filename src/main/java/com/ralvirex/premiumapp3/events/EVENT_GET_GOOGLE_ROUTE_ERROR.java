package com.ralvirex.premiumapp3.events;

/**
 * A route or ETA request failed.
 */
public class EVENT_GET_GOOGLE_ROUTE_ERROR {
    private final boolean eta;

    public EVENT_GET_GOOGLE_ROUTE_ERROR(boolean eta) {
        this.eta = eta;
    }

    public boolean isETA() {
        return eta;
    }
}
