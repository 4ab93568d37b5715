package com.google.android.gms.wallet;

/** Stand-in for Google Pay's payment data request (see {@link Wallet}): its JSON. */
public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
