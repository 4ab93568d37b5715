/*
 * Sends a profile update to the server on a background task and turns the reply into UI events.
 * performDownload shows a waiting indicator, fills the caller's extras with base defaults and the
 * token, and runs a Tasks.Download on the shared executor; the JSON reply is mapped into payload.
 * On success, unless the payload flags a warning, the local UserProfile singleton is rewritten
 * from the same extras that were sent, saved, and copied into the auto-login preference. Each of
 * the four outcome handlers dismisses the indicator that performDownload showed.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.SaveProfileResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class SaveProfile extends BaseClass {

    /**
     * Filled by Gson from the reply's SaveProfileResult key; all outcome logic reads from it.
     */
    @SerializedName("SaveProfileResult")
    public SaveProfileResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("SaveProfile");
        public static final String VALIDATION_TOKEN = "validationToken";
        public static final String FULL_NAME = "fullName";
        public static final String FIRST_NAME = "firstName";
        public static final String LAST_NAME = "lastName";
        public static final String USERNAME = "userName";
        public static final String TELEPHONE = "telephone";
        public static final String COUNTRY_CODE = "countrycode";
    }

    @Override
    public boolean isSuccess() {
        // Success is the reply's content flag itself, so a reply that parsed but reports false is
        // treated as a failure.
        return payload.content;
    }

    public static AsyncTask performDownload(final Bundle extras, final ServiceAPI.CompleteInterface callback) {
        // Constructing the event is what shows the indicator; every outcome handler below builds a
        // matching dismiss event, so a new outcome path must do the same or the indicator stays
        // up.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW); //no callback
        // getDefaults fills and returns the very same bundle, so the request parameters and the
        // extras later handed to the handlers are one object.
        return new Tasks.Download<>(SaveProfile.class, extras, callback, MetaData.URL, getDefaults(extras))
                .executeOnExecutor(executorService);
    }

    @Override
    public Object getEventTypeSuccess(final Bundle extras) {
        // The profile is taken from the request extras, not from the reply, so the extras must
        // still hold the values that were sent when this runs.
        if (!payload.isWarning()) {
            //Save (update) the local user profile
            UserProfile userProfile = UserProfile.getInstance();
            userProfile.setFirstName(extras.getString(SaveProfile.MetaData.FIRST_NAME));
            userProfile.setLastName(extras.getString(SaveProfile.MetaData.LAST_NAME));
            userProfile.setUserName(extras.getString(SaveProfile.MetaData.USERNAME));
            userProfile.setTelephone(extras.getString(SaveProfile.MetaData.TELEPHONE));
            userProfile.setCountryCode(extras.getString(SaveProfile.MetaData.COUNTRY_CODE));
            // Persist only after every setter has run, so the saved profile is never half updated.
            userProfile.saveUserProfile();

            //Also update the prefs data
            Prefs.getInstance().setAutoLoginUserName(userProfile.getUserName());
        } else {
            //Toast to warn users that this email is already in use
            Toast.makeText(ApplicationInstance.getContext(), R.string.email_in_use, Toast.LENGTH_LONG).show();
        }
        // Reached on both the saved and the warning branch, so the indicator is cleared either
        // way.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);

        // The event carries this whole result, letting listeners read payload.
        return new EVENT_SAVE_PROFILE_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(final Bundle extras) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // No event is produced; the only visible effect is the dismissed indicator.
        return null;
    }

    @Override
    public Object getEventTypeTimeout(final Bundle extras) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return null;
    }

    @Override
    public Object getEventTypeCancelled(final Bundle extras) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return null;
    }

    /**
     * Mutates the caller's bundle in place: base defaults first, then the token.
     */
    public static Bundle getDefaults(final Bundle extras) {
        BaseClass.getDefaults(extras);
        putToken(extras);
        return extras;
    }

}
