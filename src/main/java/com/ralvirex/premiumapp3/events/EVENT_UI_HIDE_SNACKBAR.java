package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The snackbar is to be closed. It posts itself on the bus when created.
 */
public class EVENT_UI_HIDE_SNACKBAR {
    public EVENT_UI_HIDE_SNACKBAR() {
        ApplicationInstance.mBus.post(this);
    }
}
