/*
 * Hands a new preferences object to bus subscribers. The constructor does not post, so the creator
 * posts the event.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.AppPreferences;

/**
 * New app preferences arrived.
 */
public class EVENT_APP_PREFERENCES_UPDATED {
    private final AppPreferences appPreferences;

    public EVENT_APP_PREFERENCES_UPDATED(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    public AppPreferences getAppPreferences() {
        return appPreferences;
    }
}
