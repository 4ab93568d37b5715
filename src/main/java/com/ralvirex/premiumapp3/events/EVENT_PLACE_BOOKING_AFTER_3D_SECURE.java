package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.BookingContent;

/**
 * A booking passed 3-D Secure. It posts itself on the bus when created.
 */
public class EVENT_PLACE_BOOKING_AFTER_3D_SECURE {
    private final BookingContent booking;

    public EVENT_PLACE_BOOKING_AFTER_3D_SECURE(BookingContent booking) {
        this.booking = booking;
        ApplicationInstance.mBus.post(this);
    }

    public BookingContent getBooking() {
        return booking;
    }
}
