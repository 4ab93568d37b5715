/*
 * Wraps a Register reply and forwards success, user profile and error details to it; a null
 * Register is accepted at construction but makes each getter throw NullPointerException.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feeddata.UserProfile;

/**
 * The answer to a registration.
 */
public class EVENT_REGISTER_RESPONSE {
    private final Register register;

    public EVENT_REGISTER_RESPONSE(Register register) {
        this.register = register;
    }

    public boolean isSuccess() {
        return register.isSuccess();
    }

    public UserProfile getUserProfile() {
        return register.getUserProfile();
    }

    public String getErrorDetails() {
        return register.getErrorDetails();
    }
}
