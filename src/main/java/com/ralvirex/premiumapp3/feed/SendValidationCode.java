/*
 * Asks the server to send a validation code, using the same download pattern as the other feed
 * classes but with no progress indicator and no success event. getDefaults fills the caller's
 * extras with base defaults and the token, and performDownload runs the request on the shared
 * executor; success only requires that the reply carried a SendValidationCodeResult.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.SendValidationCodeResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class SendValidationCode extends BaseClass {

    @SerializedName("SendValidationCodeResult")
    public SendValidationCodeResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("SendValidationCode");
        public static final String EMAIL = "email";
        public static final String PHONE_NUMBER = "telephone";
    }

    @Override
    public boolean isSuccess() {
        return payload != null; //if we have a payload it worked
    }

    public static AsyncTask performDownload(final Bundle extras, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(SendValidationCode.class, extras, callback, MetaData.URL, getDefaults(extras))
                .executeOnExecutor(executorService);
    }

    @Override
    public Object getEventTypeSuccess(final Bundle extras) {
        // Success raises no event, so callers learn of it only through their CompleteInterface
        // callback.
        return null;
    }

    /**
     * Same default filling as SaveProfile: base values, then the token, written into the caller's
     * bundle.
     */
    public static Bundle getDefaults(final Bundle extras) {
        BaseClass.getDefaults(extras);
        putToken(extras);
        return extras;
    }

}
