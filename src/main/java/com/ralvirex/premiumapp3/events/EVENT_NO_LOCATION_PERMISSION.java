package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The user refused the location permission. It posts itself on the bus when created.
 */
public class EVENT_NO_LOCATION_PERMISSION {
    public EVENT_NO_LOCATION_PERMISSION() {
        ApplicationInstance.mBus.post(this);
    }
}
