/*
 * Wraps the stored payment methods and picks the one to show as current.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;

/**
 * The stored payment methods.
 */
public class EVENT_PAYMENT_METHODS_AVAILABLE {
    private final GetPaymentMethodsResult paymentMethods;

    public EVENT_PAYMENT_METHODS_AVAILABLE(GetPaymentMethodsResult paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public GetPaymentMethodsResult getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * The default method, else the first; null when there is none.
     */
    public GetPaymentMethodsContent getCurrentPaymentMethod() {
        // A null result, null content or empty list all give null, so callers must handle having
        // no method.
        if (paymentMethods == null || paymentMethods.content == null || paymentMethods.content.isEmpty()) {
            return null;
        }
        // The first entry flagged default wins. For [A, B default] this returns B, and if A and B
        // are both default it returns A.
        for (GetPaymentMethodsContent content : paymentMethods.content) {
            if (content.isDefault) {
                return content;
            }
        }
        // No default is flagged, so the first entry is used; for [A, B] this returns A.
        return paymentMethods.content.get(0);
    }
}
