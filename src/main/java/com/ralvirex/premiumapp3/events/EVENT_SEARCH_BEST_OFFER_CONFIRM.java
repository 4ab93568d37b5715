/*
 * Carries the GetAppBestOfferConfirm reply as passed; the error event carries the same reply type,
 * and neither constructor posts on the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;

/**
 * The offer was confirmed.
 */
public class EVENT_SEARCH_BEST_OFFER_CONFIRM {
    private final GetAppBestOfferConfirm bestOfferConfirm;

    public EVENT_SEARCH_BEST_OFFER_CONFIRM(GetAppBestOfferConfirm bestOfferConfirm) {
        this.bestOfferConfirm = bestOfferConfirm;
    }

    public GetAppBestOfferConfirm getBestOfferConfirm() {
        return bestOfferConfirm;
    }
}
