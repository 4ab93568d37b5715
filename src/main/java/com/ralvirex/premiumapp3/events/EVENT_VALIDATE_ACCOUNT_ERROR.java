package com.ralvirex.premiumapp3.events;

/**
 * An account could not be validated.
 */
public class EVENT_VALIDATE_ACCOUNT_ERROR {
    public EVENT_VALIDATE_ACCOUNT_ERROR() {
    }
}
