package com.ralvirex.premiumapp3.events;

/**
 * The preference images are being downloaded.
 */
public class EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS {
    public EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS() {
    }
}
