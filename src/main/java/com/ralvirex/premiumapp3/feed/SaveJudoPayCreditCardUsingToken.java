/*
 * Sends one request that saves a card JudoPay registered, and on success both asks for the payment
 * methods again and returns an EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE. getDefaults adds the base
 * defaults and the session token to the bundle before the download runs on the shared executor.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * Saves a card that JudoPay registered; the payment methods are read again after.
 */
public class SaveJudoPayCreditCardUsingToken extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("SaveJudoPayCreditCardUsingToken");
    }

    @SerializedName("SaveJudoPayCreditCardUsingTokenResult")
    public BaseResult payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(SaveJudoPayCreditCardUsingToken.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        ServiceAPI.sendGetPaymentMethodsRequest();
        // Besides the refresh every saver here starts, this one also returns an event object,
        // unlike SaveAccount and SaveCreditCard, which return null.
        return new EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE();
    }
}
