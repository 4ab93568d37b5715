package com.ralvirex.premiumapp3.events;

/**
 * The offer confirmation timed out.
 */
public class EVENT_SEARCH_BEST_OFFER_CONFIRM_TIMEOUT {
    public EVENT_SEARCH_BEST_OFFER_CONFIRM_TIMEOUT() {
    }
}
