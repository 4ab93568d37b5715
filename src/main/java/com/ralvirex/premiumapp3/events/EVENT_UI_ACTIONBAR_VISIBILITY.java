package com.ralvirex.premiumapp3.events;

/**
 * The action bar is to be shown or hidden.
 */
public class EVENT_UI_ACTIONBAR_VISIBILITY {
    private final boolean makeVisible;

    public EVENT_UI_ACTIONBAR_VISIBILITY(boolean makeVisible) {
        this.makeVisible = makeVisible;
    }

    public boolean shouldMakeVisible() {
        return makeVisible;
    }
}
