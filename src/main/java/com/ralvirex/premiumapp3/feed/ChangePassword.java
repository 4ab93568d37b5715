/*
 * Saves a new password through the profile save endpoint and reports the outcome with one event
 * type for both success and error. Each event carries this instance, so the parsed reply and
 * getErrorDetails can be read from it. On success the stored auto-login password is replaced
 * before the event is built.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_PASSWORD_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.SaveProfileResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * Changes the user's password (through the profile save operation).
 */
public class ChangePassword extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("SaveProfile");
    }

    @SerializedName("SaveProfileResult")
    public SaveProfileResult payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        // getDefaults fills the bundle before it becomes the request parameters.
        return new Tasks.Download<>(ChangePassword.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // False when the reply has no SaveProfileResult; otherwise the result's own status
        // decides.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // As Login and Register do, the kept log-in takes the new password's hash.
        Prefs.getInstance().setAutoLoginPassword(Utility.getMD5String(data.getString("clearPassword")));
        // Success and error build the same event type from this instance, so the parsed reply
        // travels with it either way.
        return new EVENT_CHANGE_PASSWORD_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle data) {
        return new EVENT_CHANGE_PASSWORD_RESPONSE(this);
    }

    public String getErrorDetails() {
        // Returns only the first message's details, for example the first of two messages. Returns
        // null when there is no payload or the message list is null or empty.
        return payload != null && payload.info.messages != null && payload.info.messages.size() > 0 ? payload.info.messages.get(0).details : null;
    }
}
