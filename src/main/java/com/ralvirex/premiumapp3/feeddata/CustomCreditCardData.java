/*
 * Keeps the five values of a card typed into the app's own form, final once built, and copies them
 * into a request bundle.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Bundle;

/**
 * A card entered in the app's own card form, written into the request that saves it.
 */
public class CustomCreditCardData {
    private final String cardHolderName;
    private final String cardNumber;
    private final String expiryMonth;
    private final String expiryYear;
    private final String cv2;

    public CustomCreditCardData(String cardHolderName, String cardNumber, String expiryMonth, String expiryYear, String cv2) {
        this.cardHolderName = cardHolderName;
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cv2 = cv2;
    }

    /**
     * Writes under the request's key names, which differ from the field names for the number and
     * expiry. Existing values under these keys are replaced, and null fields are stored as null.
     */
    public void writeToBundle(Bundle bundle) {
        bundle.putString("cardHolderName", cardHolderName);
        bundle.putString("creditCardNumber", cardNumber);
        bundle.putString("expirationMonth", expiryMonth);
        bundle.putString("expirationYear", expiryYear);
        bundle.putString("cv2", cv2);
    }
}
