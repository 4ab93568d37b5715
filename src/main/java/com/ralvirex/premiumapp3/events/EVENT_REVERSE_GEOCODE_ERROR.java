package com.ralvirex.premiumapp3.events;

/**
 * The reverse geocode failed or timed out.
 */
public class EVENT_REVERSE_GEOCODE_ERROR {
    public EVENT_REVERSE_GEOCODE_ERROR() {
    }
}
