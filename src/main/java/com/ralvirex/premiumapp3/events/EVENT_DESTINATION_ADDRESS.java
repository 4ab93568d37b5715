package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.AppAddress;

/**
 * The destination address was chosen. It posts itself on the bus when created.
 */
public class EVENT_DESTINATION_ADDRESS {
    private final AppAddress destinationAddress;

    public EVENT_DESTINATION_ADDRESS(AppAddress destinationAddress) {
        this.destinationAddress = destinationAddress;
        ApplicationInstance.mBus.post(this);
    }

    public AppAddress getDestinationAddress() {
        return destinationAddress;
    }
}
