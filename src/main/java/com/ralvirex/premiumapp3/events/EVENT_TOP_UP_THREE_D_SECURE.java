/*
 * Carries the loyalty top-up transaction that must go through 3-D Secure; the constructor stores
 * it and does not post it on the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.TopUpLoyaltyTransaction;

/**
 * A loyalty top-up needs 3-D Secure.
 */
public class EVENT_TOP_UP_THREE_D_SECURE {
    private final TopUpLoyaltyTransaction transaction;

    public EVENT_TOP_UP_THREE_D_SECURE(TopUpLoyaltyTransaction transaction) {
        this.transaction = transaction;
    }

    public TopUpLoyaltyTransaction getTransaction() {
        return transaction;
    }
}
