/*
 * Reports which payment method was deleted. Both the id and the type are kept, so subscribers can
 * find the entry to remove by both values.
 */
package com.ralvirex.premiumapp3.events;

/**
 * A payment method was deleted.
 */
public class EVENT_DELETE_PAYMENT_RESPONSE {
    private final int paymentMethodId;
    private final int paymentMethodType;

    public EVENT_DELETE_PAYMENT_RESPONSE(int paymentMethodId, int paymentMethodType) {
        this.paymentMethodId = paymentMethodId;
        this.paymentMethodType = paymentMethodType;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public int getPaymentMethodType() {
        return paymentMethodType;
    }
}
