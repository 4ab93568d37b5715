package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import java.util.List;

/**
 * The cached booking list changed. Made from a list it posts itself; made from the profile (as a produced event) it does not.
 */
public class EVENT_UI_BOOKING_LIST_UPDATED {
    private final List<BookingContent> bookingList;

    public EVENT_UI_BOOKING_LIST_UPDATED(List<BookingContent> bookingList) {
        this.bookingList = bookingList;
        ApplicationInstance.mBus.post(this);
    }

    public EVENT_UI_BOOKING_LIST_UPDATED(UserProfile userProfile) {
        this.bookingList = userProfile.getBookingList();
    }

    public List<BookingContent> getBookingList() {
        return bookingList;
    }
}
