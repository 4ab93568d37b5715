package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The user's answer when no car is available. It posts itself on the bus when created.
 */
public class EVENT_UI_NO_CARS_AVAILABLE_RESPONSE {
    private final boolean response;
    private final boolean checkForDuplicate;

    public EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(boolean response, boolean checkForDuplicate) {
        this.response = response;
        this.checkForDuplicate = checkForDuplicate;
        ApplicationInstance.mBus.post(this);
    }

    public boolean getResponse() {
        return response;
    }

    public boolean checkForDuplicate() {
        return checkForDuplicate;
    }
}
