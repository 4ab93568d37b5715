package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The route line is to be removed. It posts itself on the bus when created.
 */
public class EVENT_UI_HIDE_ROUTE {
    public EVENT_UI_HIDE_ROUTE() {
        ApplicationInstance.mBus.post(this);
    }
}
