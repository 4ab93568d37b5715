/*
 * Carries the id of the booking whose cancellation failed. Its creator posts it.
 */
package com.ralvirex.premiumapp3.events;

/**
 * A booking could not be cancelled.
 */
public class EVENT_BOOKING_CANCELLATION_FAILURE {
    private final int bookingId;

    public EVENT_BOOKING_CANCELLATION_FAILURE(int bookingId) {
        this.bookingId = bookingId;
    }

    public int getBookingId() {
        return bookingId;
    }
}
