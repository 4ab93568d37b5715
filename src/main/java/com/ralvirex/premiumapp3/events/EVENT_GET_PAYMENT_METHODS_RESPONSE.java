/*
 * Wraps a payment methods reply for bus delivery. The constructor only stores it, so the creator
 * posts it.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;

/**
 * The payment methods from the server.
 */
public class EVENT_GET_PAYMENT_METHODS_RESPONSE {
    private final GetPaymentMethodsResult paymentMethods;

    public EVENT_GET_PAYMENT_METHODS_RESPONSE(GetPaymentMethodsResult paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public GetPaymentMethodsResult getPaymentMethods() {
        return paymentMethods;
    }
}
