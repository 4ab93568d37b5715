/*
 * Wraps the duplicate booking reply and exposes only its force-ASAP flag. That flag is read from
 * the reply at call time.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;

/**
 * The server found a booking like this one.
 */
public class EVENT_DUPLICATE_BOOKING_ERROR {
    private final GetAppBestOfferConfirm bestOfferConfirm;

    public EVENT_DUPLICATE_BOOKING_ERROR(GetAppBestOfferConfirm bestOfferConfirm) {
        this.bestOfferConfirm = bestOfferConfirm;
    }

    public boolean isForceAsap() {
        return bestOfferConfirm.isForceAsap();
    }
}
