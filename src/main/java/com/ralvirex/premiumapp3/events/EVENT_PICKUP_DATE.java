package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import java.util.Calendar;

/**
 * The pickup time was chosen. It posts itself on the bus when created.
 */
public class EVENT_PICKUP_DATE {
    private final Calendar pickupDate;

    public EVENT_PICKUP_DATE(Calendar pickupDate) {
        this.pickupDate = pickupDate;
        ApplicationInstance.mBus.post(this);
    }

    public Calendar getPickupDate() {
        return pickupDate;
    }
}
