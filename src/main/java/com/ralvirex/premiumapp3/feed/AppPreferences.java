/*
 * Describes the GetAppPreferences request and its reply. getRequiredStage builds the request
 * Bundle from the current preference state and the saved last-modified stamp, performDownload runs
 * a Tasks.Download for it on executorService, and the getEventType methods turn the reply into
 * events. On success the new stamp is stored and Settings loads and saves the preferences; error
 * and timeout both give the same unable-to-download event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UPDATED;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * The app preferences (branding, texts, switches, image names) of the stage the app is in, changed
 * since the last download. A reply is applied to the settings and saved.
 */
public class AppPreferences extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetAppPreferences");
        public static final String STAGE = "stage";
        public static final String LAST_MODIFIED = "lastModified";
    }

    @SerializedName("GetAppPreferencesResult")
    public AppPreferencesResult payload;

    /**
     * Stage 1 while bootstrapping, 2 while the required images are missing, 3 once all is loaded.
     */
    public static Bundle getRequiredStage() {
        Bundle bundle = new Bundle();
        // The stage sent is the enum ordinal, so reordering the preference states changes the
        // number the request carries.
        bundle.putInt(MetaData.STAGE, Settings.getInstance().getPreferenceState().ordinal());
        bundle.putString(MetaData.LAST_MODIFIED, Prefs.getInstance().getSettingsLastModified());
        return bundle;
    }

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(AppPreferences.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        // The base defaults are added to data itself, and the same Bundle comes back.
        BaseClass.getDefaults(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // payload is read without a null check, so this relies on isSuccess having returned true;
        // a reply without a stamp leaves the saved one unchanged.
        if (payload.content != null && payload.content.lastModified != null) {
            Prefs.getInstance().setSettingsLastModified(payload.content.lastModified);
        }
        Settings.getInstance().loadAndSaveAppPreferences(this);
        return new EVENT_APP_PREFERENCES_UPDATED(this);
    }

    @Override
    public Object getEventTypeError(Bundle data) {
        // Error and timeout give the same event, so handlers cannot tell them apart.
        return new EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD();
    }

    @Override
    public Object getEventTypeTimeout(Bundle data) {
        return new EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD();
    }
}
