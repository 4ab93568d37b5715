package com.ralvirex.premiumapp3.events;

/**
 * The state of a booking could not be had.
 */
public class EVENT_CHECK_BOOKING_STATUS_ERROR {
    public EVENT_CHECK_BOOKING_STATUS_ERROR() {
    }
}
