package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * An ETA is being worked out. It posts itself on the bus when created.
 */
public class EVENT_SHOW_ETA_LOADING {
    public EVENT_SHOW_ETA_LOADING() {
        ApplicationInstance.mBus.post(this);
    }
}
