package com.ralvirex.premiumapp3.events;

/**
 * A card was saved.
 */
public class EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE {
    public EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE() {
    }
}
