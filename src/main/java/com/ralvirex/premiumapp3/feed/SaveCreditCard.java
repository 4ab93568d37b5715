/*
 * Sends one request that saves a card typed into the app's own form, then asks for the payment
 * methods again once it succeeds. getDefaults adds the base defaults and the session token to the
 * caller's bundle, which carries the card fields, such as those CustomCreditCardData.writeToBundle
 * writes. performDownload then runs the download on the shared executor.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * Saves a card entered in the app's own form; the payment methods are read again after.
 */
public class SaveCreditCard extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("SaveCreditCardUsingTransaction");
    }

    @SerializedName("SaveCreditCardUsingTransactionResult")
    public BaseResult payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(SaveCreditCard.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // False when the reply has no SaveCreditCardUsingTransactionResult object, as payload then
        // stays null, or when its status is anything but SUCCESS.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The refresh request is sent before returning, and no event object is returned.
        ServiceAPI.sendGetPaymentMethodsRequest();
        return null;
    }
}
