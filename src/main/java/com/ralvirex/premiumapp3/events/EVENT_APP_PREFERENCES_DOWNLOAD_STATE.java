/*
 * Carries a preference download state value to bus subscribers. The constructor only stores it and
 * does not post, so the creator must post the event on the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.Prefs;

/**
 * Whether preferences are stored yet.
 */
public class EVENT_APP_PREFERENCES_DOWNLOAD_STATE {
    private final Prefs.PREFERENCE_DOWNLOAD_STATE preferencesDownloadState;

    public EVENT_APP_PREFERENCES_DOWNLOAD_STATE(Prefs.PREFERENCE_DOWNLOAD_STATE preferencesDownloadState) {
        this.preferencesDownloadState = preferencesDownloadState;
    }

    public Prefs.PREFERENCE_DOWNLOAD_STATE getPreferencesDownloadState() {
        return preferencesDownloadState;
    }
}
