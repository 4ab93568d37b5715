package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.BookingContent;

/**
 * The mini map of a booking is to be drawn again. It posts itself on the bus when created.
 */
public class EVENT_UI_MINI_MAP_UPDATE_REQ {
    private final BookingContent booking;

    public EVENT_UI_MINI_MAP_UPDATE_REQ(BookingContent booking) {
        this.booking = booking;
        ApplicationInstance.mBus.post(this);
    }

    public BookingContent getBooking() {
        return booking;
    }
}
