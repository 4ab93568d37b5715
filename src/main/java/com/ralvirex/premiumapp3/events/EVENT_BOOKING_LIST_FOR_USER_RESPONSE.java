/*
 * Wraps the user's booking list for bus delivery. The getter returns the stored reference, so
 * subscribers share one list.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.BookingContent;
import java.util.List;

/**
 * The user's bookings from the server.
 */
public class EVENT_BOOKING_LIST_FOR_USER_RESPONSE {
    private final List<BookingContent> bookingList;

    public EVENT_BOOKING_LIST_FOR_USER_RESPONSE(List<BookingContent> bookingList) {
        this.bookingList = bookingList;
    }

    public List<BookingContent> getBookingList() {
        return bookingList;
    }
}
