package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The map is to centre on the device. It posts itself on the bus when created.
 */
public class EVENT_MAP_MOVE_MY_LOCATION {
    public EVENT_MAP_MOVE_MY_LOCATION() {
        ApplicationInstance.mBus.post(this);
    }
}
