package com.ralvirex.premiumapp3.events;

/**
 * A validation code was accepted; the token proves it.
 */
public class EVENT_CONFIRM_VALIDATION_CODE_RESPONSE {
    private final String token;

    public EVENT_CONFIRM_VALIDATION_CODE_RESPONSE(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
