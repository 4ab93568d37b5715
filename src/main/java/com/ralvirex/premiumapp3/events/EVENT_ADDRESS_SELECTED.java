package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.AppAddress;

/**
 * The pickup address was chosen (for example a meeting point). It posts itself on the bus when created.
 */
public class EVENT_ADDRESS_SELECTED {
    private final AppAddress address;

    public EVENT_ADDRESS_SELECTED(AppAddress address) {
        this.address = address;
        ApplicationInstance.mBus.post(this);
    }

    public AppAddress getAddress() {
        return address;
    }
}
