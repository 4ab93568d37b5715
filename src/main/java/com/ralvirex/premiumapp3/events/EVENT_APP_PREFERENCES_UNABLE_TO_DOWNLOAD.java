package com.ralvirex.premiumapp3.events;

/**
 * The app preferences could not be downloaded.
 */
public class EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD {
    public EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD() {
    }
}
