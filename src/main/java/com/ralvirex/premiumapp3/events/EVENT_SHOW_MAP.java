package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The map is to be shown. It posts itself on the bus when created.
 */
public class EVENT_SHOW_MAP {
    public EVENT_SHOW_MAP() {
        ApplicationInstance.mBus.post(this);
    }
}
