package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The booking count bubble may be shown. It posts itself on the bus when created.
 */
public class EVENT_UI_SHOW_NOTIFICATION {
    public EVENT_UI_SHOW_NOTIFICATION() {
        ApplicationInstance.mBus.post(this);
    }
}
