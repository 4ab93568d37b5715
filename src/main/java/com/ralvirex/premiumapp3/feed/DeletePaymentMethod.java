/*
 * Asks the server to delete a payment method and, on success, posts the deleted method's id and
 * type taken from the request bundle. Only the success event is defined in this class.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_DELETE_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * Deletes one of the user's payment methods.
 */
public class DeletePaymentMethod extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("AppDeletePaymentMethod");
    }

    @SerializedName("AppDeletePaymentMethodResult")
    public BaseResult payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(DeletePaymentMethod.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        // The BaseClass helpers' results are not used; the same bundle is returned and sent.
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // False when the reply lacks AppDeletePaymentMethodResult; otherwise the result's status
        // decides.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The caller must have put a PaymentMethod parcelable under "paymentMethod". It is read
        // once for the id and again for the type.
        return new EVENT_DELETE_PAYMENT_RESPONSE(((PaymentMethod) data.getParcelable("paymentMethod")).id, ((PaymentMethod) data.getParcelable("paymentMethod")).type);
    }
}
