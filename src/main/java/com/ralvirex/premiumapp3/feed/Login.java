/*
 * Sends a login request and updates the stored credentials and profile from the reply. Parameters
 * are the caller's bundle plus a fixed app version, base defaults and an empty token. On success,
 * the user name and password sent are saved for auto-login, the returned profile is saved with the
 * returned token, and the events cycle and device-token fetch are started. On error, an update URL
 * in the reply marks the profile as needing an update; otherwise a received payload clears the
 * stored token. Every outcome produces EVENT_LOGIN_RESPONSE.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.LoginResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class Login extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String USERNAME = "userName";
        public static final String PASSWORD = "password";
        public static final String APP_VERSION = "appVersion";
        public static final String URL = Utility.getUri("Login");
    }

    @SerializedName("LoginResult")
    public LoginResult payload;

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callBack) {
        Tasks.Download<Login> download =
                new Tasks.Download<>(Login.class, bundle, callBack, Login.MetaData.URL,
                        getDefaults(bundle));

        AsyncTask task = download.executeOnExecutor(executorService);
        return task;
    }

    public static Bundle getDefaults(Bundle bundle) {
        bundle.putString(MetaData.APP_VERSION, "32.1.17.0");
        BaseClass.getDefaults(bundle);
        // Written after the base defaults, so the request carries an empty token whatever those
        // defaults add.
        bundle.putString(MetaData.TOKEN, "");
        return bundle;
    }

    @Override
    public Object getEventTypeSuccess(Bundle parameters) {
        Prefs.getInstance().setAutoLoginPassword(parameters.getString(MetaData.PASSWORD, ""));
        Prefs.getInstance().setAutoLoginUserName(parameters.getString(MetaData.USERNAME, ""));
        // The last event update time is read before the profile is replaced, so it is carried over
        // into the new profile.
        long lastEventUpdate = UserProfile.getLastEventUpdate();
        saveSessionInformation(lastEventUpdate);
        ServiceAPI.startEventsCycle();
        ServiceAPI.sendFirebaseFetchDeviceToken();
        return new EVENT_LOGIN_RESPONSE(this);
    }

    @Override
    public Object getEventTypeTimeout(Bundle parameters) {
        return new EVENT_LOGIN_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle bundle) {
        // An update URL in the reply means the app version is out of date; the stored token is
        // left as it is in that case.
        if (!Utility.StringIsNullOrEmpty(getUrl())) {
            UserProfile.setUpdateRequired();
        } else {
            if (payload != null) {
                long lastEventUpdate = UserProfile.getLastEventUpdate();
                // Drops the token but keeps the last event update time.
                UserProfile.getInstance().setToken(null).setLastEventUpdate(lastEventUpdate).saveUserProfile();
            }
        }
        return new EVENT_LOGIN_RESPONSE(this);
    }

    public boolean isLoginSuccessful() {
        // Stricter than isSuccess: it also requires a non-null token in the content.
        return payload != null && payload.info.status.contentEquals("SUCCESS") && payload.content.token != null;
    }

    public String getUrl() {
        // Only the first message is checked; with no messages, or a first message without a URL,
        // the result is null.
        return payload != null && payload.info.messages != null && payload.info.messages.size() > 0 && payload.info.messages.get(0).url != null ? payload.info.messages.get(0).url : null;
    }

    public boolean isVersionOutOfDate() {
        return !Utility.StringIsNullOrEmpty(getUrl());
    }

    private void saveSessionInformation(long lastEventUpdate){
        // The token and a cleared update-required flag are set on the returned profile before it
        // is saved.
        payload.content.profile.setToken(payload.content.token);
        payload.content.profile.setUpdateRequired(false);
        UserProfile.saveUserProfile(payload.content.profile, lastEventUpdate);
    }

    public UserProfile getUserProfile() {
        return payload.content.profile;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.content != null && payload.info.status.contentEquals("SUCCESS");
    }

}
