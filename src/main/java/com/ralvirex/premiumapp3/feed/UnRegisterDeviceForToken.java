/*
 * Unregisters this device from notifications and, on success, completes the local logout.
 * getDefaults adds a fixed app version, base defaults and the token to the caller's extras, and
 * performDownload runs the request on the shared executor. The reply is read into a
 * RegisterDeviceResult, and success needs both a payload and that result's own success.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.RegisterDeviceResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class UnRegisterDeviceForToken extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("UnRegisterDeviceForNotifications");
        public static final String APP_VERSION = "appVersion";
        public static final String DEVICE_TOKEN = "deviceToken";
    }

    @SerializedName("UnRegisterDeviceForNotificationsResult")
    private RegisterDeviceResult payload;

    @Override
    public boolean isSuccess() {
        // Delegates to the payload's own check, guarded against a missing payload.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(final Bundle extras) {
        // Logout is completed only when the server confirms; on failure nothing here clears the
        // local session.
        UserProfile.finaliseLogout();
        return null; //no post logout notification
    }

    public static AsyncTask performDownload(final Bundle extras, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(UnRegisterDeviceForToken.class, extras, callback, MetaData.URL, getDefaults(extras))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(final Bundle extras) {
        // The version is written before the base defaults, so a base default using the same key
        // would win.
        extras.putInt(MetaData.APP_VERSION, 7003);
        BaseClass.getDefaults(extras);
        putToken(extras);
        return extras;
    }

}
