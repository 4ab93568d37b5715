/*
 * Downloads the popular address list using the shared defaults and token. On success it saves the
 * whole result in Prefs and posts the content list in an event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_GET_POPULAR_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetPopularAddressesResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetPopularAddresses extends BaseClass {

    @SerializedName("AppGetPopularAddressesResult")
    public GetPopularAddressesResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("AppGetPopularAddresses");
    }

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callback) {

        AsyncTask task = new Tasks.Download<>(GetPopularAddresses.class, bundle, callback,
                MetaData.URL, getDefaults(bundle))
                .executeOnExecutor(executorService);

        return task;
    }

    public static Bundle getDefaults(Bundle bundle) {
        BaseClass.getDefaults(bundle);
        BaseClass.putToken(bundle);

        return bundle;
    }

    @Override
    public boolean isSuccess() {
        // The info status must be exactly SUCCESS, since contentEquals compares case-sensitively.
        return payload != null && payload.content != null && payload.info.status.contentEquals("SUCCESS");
    }

    //----------------------------------------
    // Respond to requests
    //----------------------------------------

    @Override
    public Object getEventTypeSuccess(Bundle params) {
        // The whole result, not just its content, is stored in Prefs before the event is built.
        Prefs.getInstance().setPopularAddresses(payload);
        return new EVENT_GET_POPULAR_ADDRESSES_RESPONSE(payload.content);
    }
}
