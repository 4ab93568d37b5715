package com.ralvirex.premiumapp3.events;

/**
 * The car location request timed out.
 */
public class EVENT_GET_CAR_LOCATION_TIMEOUT {
    public EVENT_GET_CAR_LOCATION_TIMEOUT() {
    }
}
