/*
 * Wraps a password change reply for bus subscribers. The accessors read the reply when called, so
 * a null reply fails only at that call.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.ChangePassword;

/**
 * The answer to a password change.
 */
public class EVENT_CHANGE_PASSWORD_RESPONSE {
    private final ChangePassword changePassword;

    public EVENT_CHANGE_PASSWORD_RESPONSE(ChangePassword changePassword) {
        this.changePassword = changePassword;
    }

    public boolean isSuccess() {
        return changePassword.isSuccess();
    }

    public String getErrorDetails() {
        return changePassword.getErrorDetails();
    }
}
