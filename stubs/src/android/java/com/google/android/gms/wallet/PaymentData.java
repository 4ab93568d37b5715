package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * Stand-in for Google Pay's payment data (play-services-wallet is not served here), with the
 * members the app calls: what the Google Pay sheet hands back in its result intent, as JSON. No
 * Google Pay sheet runs here, so a result carries payment data only where a test put it under
 * {@link #EXTRA_PAYMENT_DATA}. It is compiled with the passenger module (stubs/src/android), as it
 * names Android's Intent.
 */
public final class PaymentData {
    /** The result intent's extra that holds the payment data's JSON. */
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** The payment data of a Google Pay result, or null when the intent carries none. */
    public static PaymentData getFromIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
