/*
 * Fetches recent destination addresses, asking for a count of 5. On success it stores the result
 * in Prefs and posts its content in an event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_DESTINATION_ADDRESSES;
import com.ralvirex.premiumapp3.feeddata.DestinationAddresses;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetRecentDestinationAddresses extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetAppRecents");
        public static final String COUNT = "count";
    }

    @SerializedName("GetAppRecentsResult")
    public DestinationAddresses payload;

    public static Bundle getDefaults(Bundle bundle) {
        BaseClass.getDefaults(bundle);
        BaseClass.putToken(bundle);
        // The count is sent as the string "5" rather than as an int.
        bundle.putString(MetaData.COUNT, "5");
        return bundle;
    }

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callback) {

        AsyncTask task = new Tasks.Download<>(GetRecentDestinationAddresses.class, bundle, callback,
                MetaData.URL, getDefaults(bundle))
                .executeOnExecutor(executorService);
        return task;
    }

    @Override
    public boolean isSuccess() {
        // Only the wrapper's presence is checked; neither a content list nor a status is tested
        // here.
        return payload != null;
    }

    //----------------------------------------
    // Respond to requests
    //----------------------------------------

    @Override
    public Object getEventTypeSuccess(Bundle params) {
        // The whole result is stored in Prefs before the event carrying its content is returned.
        Prefs.getInstance().setRecentLocations(payload);
        return new EVENT_RECENT_DESTINATION_ADDRESSES(payload.content);
    }
}
