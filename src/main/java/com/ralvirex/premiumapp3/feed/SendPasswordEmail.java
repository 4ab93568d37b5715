/*
 * Sends one request asking the server to e-mail the user a new password. getDefaults adds only the
 * base defaults and, unlike the payment savers, no session token. Success returns no event object
 * and starts no follow-up request.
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
 * Asks the server to e-mail the user a new password.
 */
public class SendPasswordEmail extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("SendPasswordEmail");
    }

    @SerializedName("SendPasswordEmailResult")
    public BaseResult payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(SendPasswordEmail.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        // There is no BaseClass.putToken call here, so the request goes without the session token.
        BaseClass.getDefaults(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // Success needs a SendPasswordEmailResult object whose status is exactly SUCCESS; a
        // WARNING status counts as failure.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        return null;
    }
}
