package com.ralvirex.premiumapp3.events;

import android.os.Bundle;
import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * A step of the registration asks to move on, back, submit or confirm. It posts itself on the bus when created.
 */
public class EVENT_REGISTER_NAVIGATION_EVENT {
    private final NAVIGATION_EVENT navigationEvent;
    private final Bundle parameters;

    public EVENT_REGISTER_NAVIGATION_EVENT(NAVIGATION_EVENT navigationEvent, Bundle parameters) {
        this.navigationEvent = navigationEvent;
        this.parameters = parameters;
        ApplicationInstance.mBus.post(this);
    }

    public NAVIGATION_EVENT getNavigationEvent() {
        return navigationEvent;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public enum NAVIGATION_EVENT {
        SUBMIT,
        NEXT_DIRECTION,
        PREVIOUS_DIRECTION,
        CODE_CONFIRM,
        CODE_NOT_RECEIVED
    }
}
