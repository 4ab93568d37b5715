/*
 * Downloads the user's payment methods and posts the whole result object on success. Static
 * helpers derive display values for a single method: the security code length and an icon string.
 * sendGetPaymentMethods starts the request through ServiceAPI.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_GET_PAYMENT_METHODS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * The user's payment methods, and the card details the booking screen shows for one.
 */
public class GetPaymentMethods extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetPaymentMethods");
    }

    /**
     * The result type comes from feeddata and is handed to listeners whole.
     */
    @SerializedName("GetPaymentMethodsResult")
    public GetPaymentMethodsResult payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(GetPaymentMethods.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // A reply without GetPaymentMethodsResult counts as a failure.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The full result goes into the event, not only a content field.
        return new EVENT_GET_PAYMENT_METHODS_RESPONSE(payload);
    }

    public static void sendGetPaymentMethods() {
        // Delegates to ServiceAPI and takes no arguments.
        ServiceAPI.sendGetPaymentMethodsRequest();
    }

    /**
     * The length of a card's security code: 4 for American Express, else 3.
     */
    public static int getCV2Length(GetPaymentMethodsContent paymentMethod) {
        // A missing card block or type gives 3. The check is on the upper-cased prefix, so "amex"
        // gives 4 while "AmericanExpress" gives 3.
        return paymentMethod.creditCardData != null && paymentMethod.creditCardData.creditCardType != null
                && paymentMethod.creditCardData.creditCardType.toUpperCase().startsWith("AMEX") ? 4 : 3;
    }

    /**
     * The icon shown for a payment method: the card type for cards, else a sign for the kind.
     */
    public static String getPaymentMethodIcon(GetPaymentMethodsContent paymentMethod) {
        // paymentMethod and its payment type must be non-null, since a switch on a null enum
        // throws.
        switch (paymentMethod.getPaymentType()) {
            case CREDIT_CARD:
                // Cards show their raw type string, or "CARD" when no type is known.
                return paymentMethod.creditCardData != null && paymentMethod.creditCardData.creditCardType != null
                        ? paymentMethod.creditCardData.creditCardType : "CARD";
            case CASH:
                // Cash shows the pound sign.
                return "\u00A3";
            case PAYPAL:
                return "P";
            case PERSONAL_ACCOUNT:
            // Both account kinds share the same "A" icon.
            case PURSE_ACCOUNT:
                return "A";
            default:
                // Any other type falls back to "?".
                return "?";
        }
    }
}
