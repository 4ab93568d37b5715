package com.ralvirex.premiumapp3.events;

/**
 * The car details request timed out.
 */
public class EVENT_GET_CAR_DETAILS_TIMEOUT {
    public EVENT_GET_CAR_DETAILS_TIMEOUT() {
    }
}
