package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The map no longer follows a focus point. It posts itself on the bus when created.
 */
public class EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED {
    public EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED() {
        ApplicationInstance.mBus.post(this);
    }
}
