package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import java.io.Serializable;

/**
 * The progress dimmer is to be shown or dismissed. It posts itself on the bus when created.
 */
public class EVENT_PROGRESS_VIEW {
    private final Status progressViewStatus;

    public EVENT_PROGRESS_VIEW(Status progressViewStatus) {
        this.progressViewStatus = progressViewStatus;
        ApplicationInstance.mBus.post(this);
    }

    public Status getProgressViewStatus() {
        return progressViewStatus;
    }

    public enum Status implements Serializable {
        PROGRESS_WAITING_SHOW,
        PROGRESS_WAITING_DISMISS
    }
}
