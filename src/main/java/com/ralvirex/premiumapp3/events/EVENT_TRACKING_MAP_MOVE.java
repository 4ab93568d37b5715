package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The tracking map was moved by the user. It posts itself on the bus when created.
 */
public class EVENT_TRACKING_MAP_MOVE {
    public EVENT_TRACKING_MAP_MOVE() {
        ApplicationInstance.mBus.post(this);
    }
}
