package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetLoyaltyCardTransactionsFromDate;

/**
 * A page of loyalty card transactions with the balance.
 */
public class EVENT_GET_LOYALTY_CARD_TRANSACTIONS {
    public final GetLoyaltyCardTransactionsFromDate.Content content;

    public EVENT_GET_LOYALTY_CARD_TRANSACTIONS(GetLoyaltyCardTransactionsFromDate.Content content) {
        this.content = content;
    }
}
