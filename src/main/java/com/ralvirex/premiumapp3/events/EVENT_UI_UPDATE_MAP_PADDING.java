/*
 * Carries four padding values and posts itself on ApplicationInstance.mBus once all four are set.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The padding that the screen over the map leaves free. It posts itself on the bus when created.
 */
public class EVENT_UI_UPDATE_MAP_PADDING {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public EVENT_UI_UPDATE_MAP_PADDING(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        ApplicationInstance.mBus.post(this);
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    /**
     * Compares value by value, so two separate events with equal sides match: (0,120,0,300)
     * against (0,120,0,300) is true, while a different bottom or a null other is false.
     */
    public boolean isSame(EVENT_UI_UPDATE_MAP_PADDING other) {
        return other != null && left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }
}
