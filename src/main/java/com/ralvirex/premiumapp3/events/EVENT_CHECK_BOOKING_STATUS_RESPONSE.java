package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.BookingContent;

/**
 * The state of a booking after 3-D Secure.
 */
public class EVENT_CHECK_BOOKING_STATUS_RESPONSE {
    private final BookingContent booking;

    public EVENT_CHECK_BOOKING_STATUS_RESPONSE(BookingContent booking) {
        this.booking = booking;
    }

    public BookingContent getBooking() {
        return booking;
    }
}
