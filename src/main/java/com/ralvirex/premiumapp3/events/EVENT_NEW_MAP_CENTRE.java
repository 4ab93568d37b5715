package com.ralvirex.premiumapp3.events;

import android.graphics.Point;
import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The screen point of the map centre. It posts itself on the bus when created.
 */
public class EVENT_NEW_MAP_CENTRE {
    private final Point point;

    public EVENT_NEW_MAP_CENTRE(Point point) {
        this.point = point;
        ApplicationInstance.mBus.post(this);
    }

    public int getX() {
        return point.x;
    }

    public int getY() {
        return point.y;
    }
}
