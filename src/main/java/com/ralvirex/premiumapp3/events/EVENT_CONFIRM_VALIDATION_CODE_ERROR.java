package com.ralvirex.premiumapp3.events;

/**
 * A validation code was refused or could not be checked.
 */
public class EVENT_CONFIRM_VALIDATION_CODE_ERROR {
    private final boolean invalidCode;

    public EVENT_CONFIRM_VALIDATION_CODE_ERROR(boolean invalidCode) {
        this.invalidCode = invalidCode;
    }

    public boolean isInvalidCode() {
        return invalidCode;
    }
}
