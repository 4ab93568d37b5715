package com.ralvirex.premiumapp3.events;

/**
 * A mini map image is drawn.
 */
public class EVENT_UI_MINI_MAP_READY {
    public EVENT_UI_MINI_MAP_READY() {
    }
}
