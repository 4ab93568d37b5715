/*
 * Sends one request that checks a business account identifier and password, then on success saves
 * the account through ServiceAPI.saveAccount under the name the server returns in Content. The
 * bundle must carry cabExchangeIdentifier and password, as getEventTypeSuccess reads them from the
 * bundle it is given. getDefaults adds the base defaults and the session token. Errors and
 * timeouts both yield EVENT_VALIDATE_ACCOUNT_ERROR.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_ACCOUNT_ERROR;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * Checks a business account and its password; a valid account is then saved under the name the server gives it.
 */
public class ValidateAccount extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("ValidateNonPurseBookingAccount");
    }

    /**
     * Adds Content, the account name the server gives a valid account, to the usual status
     * envelope.
     */
    public static class Result extends BaseResult {
        @SerializedName("Content")
        public String content;
    }

    @SerializedName("ValidateNonPurseBookingAccountResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(ValidateAccount.class, data, callback, MetaData.URL, getDefaults(data))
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
        // payload.content is read without a null check, so this needs payload to be set, as it is
        // whenever isSuccess holds; a reply without Content passes null as the name.
        ServiceAPI.saveAccount(data.getString("cabExchangeIdentifier"), data.getString("password"), payload.content);
        return null;
    }

    @Override
    public Object getEventTypeError(Bundle data) {
        return new EVENT_VALIDATE_ACCOUNT_ERROR();
    }

    @Override
    public Object getEventTypeTimeout(Bundle data) {
        // A timeout gets the same event as an error, so listeners cannot tell the two apart.
        return new EVENT_VALIDATE_ACCOUNT_ERROR();
    }
}
