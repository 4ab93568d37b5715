package com.ralvirex.premiumapp3.events;

/**
 * The back key was pressed.
 */
public class EVENT_BACK_BUTTON_PRESSED {
    public EVENT_BACK_BUTTON_PRESSED() {
    }
}
