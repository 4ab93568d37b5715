package com.ralvirex.premiumapp3.events;

/**
 * A loyalty top-up went through.
 */
public class EVENT_TOP_UP_LOYALTY {
    public EVENT_TOP_UP_LOYALTY() {
    }
}
