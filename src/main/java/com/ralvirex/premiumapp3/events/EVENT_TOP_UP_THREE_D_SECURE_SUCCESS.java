package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * A loyalty top-up passed 3-D Secure. It posts itself on the bus when created.
 */
public class EVENT_TOP_UP_THREE_D_SECURE_SUCCESS {
    public EVENT_TOP_UP_THREE_D_SECURE_SUCCESS() {
        ApplicationInstance.mBus.post(this);
    }
}
