package com.ralvirex.premiumapp3.events;

/**
 * The note for the driver was entered.
 */
public class EVENT_UI_DRIVER_NOTE_AVAILABLE {
    private final String driverNote;

    public EVENT_UI_DRIVER_NOTE_AVAILABLE(String driverNote) {
        this.driverNote = driverNote;
    }

    public String getDriverNote() {
        return driverNote;
    }
}
