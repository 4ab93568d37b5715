package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The map started or stopped moving. It posts itself on the bus when created.
 */
public class EVENT_MAP_MOVE {
    private final boolean moving;

    public EVENT_MAP_MOVE(boolean moving) {
        this.moving = moving;
        ApplicationInstance.mBus.post(this);
    }

    public boolean isMoving() {
        return moving;
    }
}
