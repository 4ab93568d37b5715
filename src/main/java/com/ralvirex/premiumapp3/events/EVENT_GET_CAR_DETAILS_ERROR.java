package com.ralvirex.premiumapp3.events;

/**
 * The car details could not be had.
 */
public class EVENT_GET_CAR_DETAILS_ERROR {
    public EVENT_GET_CAR_DETAILS_ERROR() {
    }
}
