package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.AppAddress;

/**
 * The pickup address changed; null while a lookup is under way. It posts itself on the bus when created.
 */
public class EVENT_PICKUP_ADDRESS_UPDATED {
    private final AppAddress address;

    public EVENT_PICKUP_ADDRESS_UPDATED() {
        this.address = null;
        ApplicationInstance.mBus.post(this);
    }

    public EVENT_PICKUP_ADDRESS_UPDATED(AppAddress address) {
        this.address = address;
        ApplicationInstance.mBus.post(this);
    }

    public AppAddress getAddress() {
        return address;
    }
}
