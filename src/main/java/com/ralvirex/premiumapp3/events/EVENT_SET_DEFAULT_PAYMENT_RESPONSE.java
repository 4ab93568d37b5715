package com.ralvirex.premiumapp3.events;

/**
 * The default payment method was set.
 */
public class EVENT_SET_DEFAULT_PAYMENT_RESPONSE {
    public EVENT_SET_DEFAULT_PAYMENT_RESPONSE() {
    }
}
