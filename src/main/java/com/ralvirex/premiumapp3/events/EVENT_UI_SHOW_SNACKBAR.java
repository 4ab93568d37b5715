/*
 * Builds a snackbar request step by step: the constructor fixes message and duration, each setter
 * records an optional value and returns this for chaining, and build() posts the object on
 * ApplicationInstance.mBus.
 */
package com.ralvirex.premiumapp3.events;

import android.view.View;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * A snackbar to show: built with its message and duration, then its colours and second action;
 * build() posts it on the bus.
 */
public class EVENT_UI_SHOW_SNACKBAR {
    private final String message;
    private final int duration;
    /**
     * Optional fields keep Java defaults, 0 or null, until a setter runs.
     */
    private int mainMessageTextColour;
    private int action2TextColor;
    private int action2Text;
    private View.OnClickListener action2Listener;

    public EVENT_UI_SHOW_SNACKBAR(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    public EVENT_UI_SHOW_SNACKBAR setMainMessageTextColour(int colour) {
        mainMessageTextColour = colour;
        return this;
    }

    public EVENT_UI_SHOW_SNACKBAR setAction2TextColor(int colour) {
        action2TextColor = colour;
        return this;
    }

    public EVENT_UI_SHOW_SNACKBAR setAction2(int text, View.OnClickListener listener) {
        action2Text = text;
        action2Listener = listener;
        return this;
    }

    /**
     * The only place the event is posted, so every setter must run before build(); it returns this
     * so it can end a chain.
     */
    public EVENT_UI_SHOW_SNACKBAR build() {
        ApplicationInstance.mBus.post(this);
        return this;
    }

    public String getMessage() {
        return message;
    }

    public int getDuration() {
        return duration;
    }

    public int getMainMessageTextColour() {
        return mainMessageTextColour;
    }

    public int getAction2TextColor() {
        return action2TextColor;
    }

    public int getAction2Text() {
        return action2Text;
    }

    public View.OnClickListener getAction2Listener() {
        return action2Listener;
    }
}
