package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.AppEvent;

/**
 * A booking was cancelled; the event says so to the event queue.
 */
public class EVENT_BOOKING_CANCELLATION_RESPONSE {
    private final AppEvent cancellationEvent;

    public EVENT_BOOKING_CANCELLATION_RESPONSE(AppEvent cancellationEvent) {
        this.cancellationEvent = cancellationEvent;
    }

    public AppEvent getCancellationEvent() {
        return cancellationEvent;
    }
}
