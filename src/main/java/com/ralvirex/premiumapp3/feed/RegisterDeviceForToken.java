/*
 * Registers the device's notification token with the service. getDefaults puts the app version as
 * the integer 7003 and then adds the base defaults and the user token.
 * RegisterDeviceResult.isSuccess decides whether the reply succeeded, and the success handler
 * returns no event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.RegisterDeviceResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceForToken extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String DEVICE_TOKEN = "deviceToken";
        public static final String APP_VERSION = "appVersion";
        public static final String URL = Utility.getUri("RegisterDeviceForNotifications");
    }

    @SerializedName("RegisterDeviceForNotificationsResult")
    private RegisterDeviceResult payload;

    public static Bundle getDefaults(Bundle bundle) {
        // Stored as an int, while Login and Register send a version string.
        bundle.putInt(MetaData.APP_VERSION, 7003);
        BaseClass.getDefaults(bundle);
        BaseClass.putToken(bundle);
        return bundle;
    }

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callBack) {
        Tasks.Download<RegisterDeviceForToken> download = new Tasks.Download<>(RegisterDeviceForToken.class, bundle, callBack, MetaData.URL, getDefaults(bundle));
        AsyncTask task = download.executeOnExecutor(executorService);
        return task;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle bundle) {
        // Success produces no event object for callers.
        return null;
    }
}
