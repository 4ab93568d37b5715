/*
 * Announces changed payment methods by posting itself once its fields are set.
 * getPaymentMethodsResult returns the stored result. getPaymentMethods reaches into the result's
 * content list.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import java.util.List;

/**
 * The payment methods changed. It posts itself on the bus when created.
 */
public class EVENT_PAYMENT_METHODS_UPDATED {
    private final GetPaymentMethodsResult paymentMethodsResult;
    private final boolean useLoyalty;

    public EVENT_PAYMENT_METHODS_UPDATED(GetPaymentMethodsResult paymentMethodsResult, boolean useLoyalty) {
        this.paymentMethodsResult = paymentMethodsResult;
        this.useLoyalty = useLoyalty;
        // The post comes last, so subscribers handling it during this call see both fields set.
        ApplicationInstance.mBus.post(this);
    }

    public GetPaymentMethodsResult getPaymentMethodsResult() {
        return paymentMethodsResult;
    }

    public List<GetPaymentMethodsContent> getPaymentMethods() {
        // Dereferences the result, so a null result throws here while getPaymentMethodsResult
        // simply returns null.
        return paymentMethodsResult.content;
    }
}
