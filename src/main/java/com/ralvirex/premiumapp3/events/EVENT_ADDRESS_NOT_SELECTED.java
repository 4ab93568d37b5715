package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * No address was chosen. It posts itself on the bus when created.
 */
public class EVENT_ADDRESS_NOT_SELECTED {
    public EVENT_ADDRESS_NOT_SELECTED() {
        ApplicationInstance.mBus.post(this);
    }
}
