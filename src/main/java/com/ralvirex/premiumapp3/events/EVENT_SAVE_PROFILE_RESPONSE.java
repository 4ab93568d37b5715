/*
 * Carries the SaveProfile reply unchanged for handlers to inspect; its constructor does not post
 * it on the bus, unlike the self-posting events.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.SaveProfile;

/**
 * The answer to a profile save.
 */
public class EVENT_SAVE_PROFILE_RESPONSE {
    private final SaveProfile saveProfile;

    public EVENT_SAVE_PROFILE_RESPONSE(SaveProfile saveProfile) {
        this.saveProfile = saveProfile;
    }

    public SaveProfile getSaveProfile() {
        return saveProfile;
    }
}
