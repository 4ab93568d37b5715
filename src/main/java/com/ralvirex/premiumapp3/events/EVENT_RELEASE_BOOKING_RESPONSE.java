package com.ralvirex.premiumapp3.events;

/**
 * A booking was released.
 */
public class EVENT_RELEASE_BOOKING_RESPONSE {
    public EVENT_RELEASE_BOOKING_RESPONSE() {
    }
}
