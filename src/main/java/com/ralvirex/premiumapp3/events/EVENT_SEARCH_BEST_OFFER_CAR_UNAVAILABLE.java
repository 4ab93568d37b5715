/*
 * Carries two flags, isAvailable and detectDuplicateBookings, exactly as the creator passed them;
 * nothing is derived, and the constructor does not post the event on the bus.
 */
package com.ralvirex.premiumapp3.events;

/**
 * Whether a car is available for the quote.
 */
public class EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE {
    private final boolean isAvailable;
    private final boolean detectDuplicateBookings;

    public EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(boolean isAvailable, boolean detectDuplicateBookings) {
        this.isAvailable = isAvailable;
        this.detectDuplicateBookings = detectDuplicateBookings;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public boolean isDetectDuplicateBookings() {
        return detectDuplicateBookings;
    }
}
