/*
 * Carries the list of AppEvent items by the reference passed in; the constructor does not post it
 * on the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.AppEvent;
import java.util.List;

/**
 * New booking events for the user.
 */
public class EVENT_UI_USER_EVENT_MESSAGE {
    private final List<AppEvent> events;

    public EVENT_UI_USER_EVENT_MESSAGE(List<AppEvent> events) {
        this.events = events;
    }

    public List<AppEvent> getEvents() {
        return events;
    }
}
