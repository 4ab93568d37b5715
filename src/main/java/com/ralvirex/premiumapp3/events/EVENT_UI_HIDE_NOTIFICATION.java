package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The booking count bubble is to be hidden. It posts itself on the bus when created.
 */
public class EVENT_UI_HIDE_NOTIFICATION {
    public EVENT_UI_HIDE_NOTIFICATION() {
        ApplicationInstance.mBus.post(this);
    }
}
