package com.ralvirex.premiumapp3.events;

/**
 * A loyalty top-up failed.
 */
public class EVENT_TOP_UP_LOYALTY_ERROR {
    public EVENT_TOP_UP_LOYALTY_ERROR() {
    }
}
