package com.ralvirex.premiumapp3.events;

/**
 * The booking in progress is wanted.
 */
public class EVENT_GET_IN_PROGRESS_BOOKING {
    public EVENT_GET_IN_PROGRESS_BOOKING() {
    }
}
