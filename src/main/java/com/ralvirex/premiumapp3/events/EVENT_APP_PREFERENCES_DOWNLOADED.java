package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.ImageDownloadQueue;

/**
 * The app preferences and their images are downloaded; an event made with no argument is not valid.
 */
public class EVENT_APP_PREFERENCES_DOWNLOADED {
    private final boolean eventValid;

    public EVENT_APP_PREFERENCES_DOWNLOADED() {
        this.eventValid = false;
    }

    public EVENT_APP_PREFERENCES_DOWNLOADED(boolean eventValid) {
        this.eventValid = eventValid;
    }

    public boolean isEventValid() {
        return eventValid;
    }

    public int getTotalDownloadItems() {
        return ImageDownloadQueue.getInstance().getTotalDownloadItems();
    }

    public int getDownloadProgress() {
        return ImageDownloadQueue.getInstance().getDownloadProgress();
    }
}
