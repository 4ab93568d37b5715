/*
 * Wraps a best-offer reply: price, pre-auth, discount, vendor message and promotion flag pass
 * straight through, while failure code and reason come from the payload content first and its
 * first info message second.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetSearchBestOfferPapp3;

/**
 * The quote for a journey.
 */
public class EVENT_SEARCH_BEST_OFFER_RESPONSE {
    private final GetSearchBestOfferPapp3 searchBestOffer;

    public EVENT_SEARCH_BEST_OFFER_RESPONSE(GetSearchBestOfferPapp3 searchBestOffer) {
        this.searchBestOffer = searchBestOffer;
    }

    public GetSearchBestOfferPapp3 getSearchBestOffer() {
        return searchBestOffer;
    }

    /** A quote that came back with a failure code (a refused promotion code, say) is no success. */
    public boolean isSuccess() {
        // Both the reply's own flag and a code of "0" are needed; with no payload getFailureCode
        // falls back to "0", so the reply flag then decides alone.
        return searchBestOffer.isSuccess() && "0".equals(getFailureCode());
    }

    public boolean isPromotionCheck() {
        return searchBestOffer.isPromotionCheck();
    }

    public double getPrice() {
        return searchBestOffer.getPrice();
    }

    public double getPreAuthPrice() {
        return searchBestOffer.getPreAuthPrice();
    }

    public double getPromotionDiscount() {
        return searchBestOffer.getPromotionDiscount();
    }

    public String getVendorMessage() {
        return searchBestOffer.getVendorMessage();
    }

    public String getFailureCode() {
        String code = hasContent() ? searchBestOffer.payload.content.failureCode : null;
        // A null or empty content code falls through to the first message code, and only with no
        // message does it become "0"; e.g. content code "" and one message with code "X" gives
        // "X", so isSuccess is false.
        return code != null && !code.isEmpty() ? code : hasMessage() ? searchBestOffer.payload.info.messages.get(0).code : "0";
    }

    public String getFailureReason() {
        String reason = hasContent() ? searchBestOffer.payload.content.failureReason : null;
        // Unlike the code, an empty content reason is kept; only null falls through to the first
        // message's details, and then to null.
        return reason != null ? reason : hasMessage() ? searchBestOffer.payload.info.messages.get(0).details : null;
    }

    private boolean hasContent() {
        return searchBestOffer.payload != null && searchBestOffer.payload.content != null;
    }

    private boolean hasMessage() {
        return searchBestOffer.payload != null && searchBestOffer.payload.info != null
                && searchBestOffer.payload.info.messages != null && !searchBestOffer.payload.info.messages.isEmpty();
    }
}
