/*
 * Holds one booking event, the booking id and what happened, read from a reply or built through
 * the constructor.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * One server event about one of the user's bookings.
 */
public class AppEvent {
    @SerializedName("BookingId")
    private int bookingId;
    /**
     * Gson leaves this null when the reply names an event type AppEventType lacks.
     */
    @SerializedName("EventType")
    private AppEventType eventType;

    public AppEvent(int bookingId, AppEventType eventType) {
        this.bookingId = bookingId;
        this.eventType = eventType;
    }

    public int getBookingId() {
        return bookingId;
    }

    public AppEventType getEventType() {
        return eventType;
    }
}
