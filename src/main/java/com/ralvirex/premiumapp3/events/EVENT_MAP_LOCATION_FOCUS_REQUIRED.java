package com.ralvirex.premiumapp3.events;

/**
 * The map is to focus on a location again.
 */
public class EVENT_MAP_LOCATION_FOCUS_REQUIRED {
    public EVENT_MAP_LOCATION_FOCUS_REQUIRED() {
    }
}
