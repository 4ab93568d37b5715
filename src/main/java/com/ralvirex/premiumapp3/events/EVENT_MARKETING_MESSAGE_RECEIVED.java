/*
 * Carries a marketing message string to bus subscribers. The creator posts the event.
 */
package com.ralvirex.premiumapp3.events;

/**
 * A marketing message arrived.
 */
public class EVENT_MARKETING_MESSAGE_RECEIVED {
    private final String marketingMessage;

    public EVENT_MARKETING_MESSAGE_RECEIVED(String marketingMessage) {
        this.marketingMessage = marketingMessage;
    }

    public String getMarketingMessage() {
        return marketingMessage;
    }
}
