/*
 * Carries the GetAppBestOfferConfirm reply of a failed confirmation, so handlers read its details
 * from the same type the success event uses; its constructor does not post it.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;

/**
 * The offer could not be confirmed.
 */
public class EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR {
    private final GetAppBestOfferConfirm bestOfferConfirm;

    public EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR(GetAppBestOfferConfirm bestOfferConfirm) {
        this.bestOfferConfirm = bestOfferConfirm;
    }

    public GetAppBestOfferConfirm getBestOfferConfirm() {
        return bestOfferConfirm;
    }
}
