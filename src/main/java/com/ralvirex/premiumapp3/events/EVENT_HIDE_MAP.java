package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The map is to be hidden. It posts itself on the bus when created.
 */
public class EVENT_HIDE_MAP {
    public EVENT_HIDE_MAP() {
        ApplicationInstance.mBus.post(this);
    }
}
