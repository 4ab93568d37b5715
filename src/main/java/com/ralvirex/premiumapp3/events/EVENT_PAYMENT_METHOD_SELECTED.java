/*
 * Carries the payment method the user picked, and in its second form the list it was picked from,
 * and posts itself on ApplicationInstance.mBus from either constructor.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import java.util.List;

/**
 * A payment method was chosen. It posts itself on the bus when created.
 */
public class EVENT_PAYMENT_METHOD_SELECTED {
    private final GetPaymentMethodsContent selectedPaymentMethod;
    private final List<GetPaymentMethodsContent> paymentMethods;

    public EVENT_PAYMENT_METHOD_SELECTED(GetPaymentMethodsContent selectedPaymentMethod) {
        this.selectedPaymentMethod = selectedPaymentMethod;
        this.paymentMethods = null;
        // Posting comes after both fields are set, so a handler run during the post reads the
        // final values; every instance created is posted.
        ApplicationInstance.mBus.post(this);
    }

    public EVENT_PAYMENT_METHOD_SELECTED(GetPaymentMethodsContent selectedPaymentMethod, List<GetPaymentMethodsContent> paymentMethods) {
        this.selectedPaymentMethod = selectedPaymentMethod;
        this.paymentMethods = paymentMethods;
        ApplicationInstance.mBus.post(this);
    }

    public GetPaymentMethodsContent getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }
}
