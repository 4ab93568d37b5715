/*
 * Fetches the airport list from the AppGetAirports endpoint, sending only the client, agent and
 * token entries. On success it stores the whole payload in Prefs and then emits an event carrying
 * the content. Calling getEventTypeSuccess therefore has a persistence side effect besides
 * building the event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_GET_AIRPORTS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetAirportsResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetAirports extends BaseClass {
    @SerializedName("AppGetAirportsResult")
    public GetAirportsResult payload;

    private GetAirports() {}

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("AppGetAirports");
    }

    public static AsyncTask performDownload(Bundle data,
                                            ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(GetAirports.class, data, callback,
                MetaData.URL, getDefaults(data)).executeOnExecutor(
                executorService, new Void[0]);
    }

    public static Bundle getDefaults( Bundle data ) {
        BaseClass.getDefaults( data );
        BaseClass.putToken( data );
        return data;
    }

    public boolean isSuccess() {
        // Success needs both content and the payload's own status check to pass.
        return payload != null && payload.content != null && payload.isSuccess();
    }

    public Object getEventTypeSuccess(final Bundle data) {
        // Saves the full payload, not just its content, before the event is created.
        Prefs.getInstance().setAirports( payload );
        return new EVENT_GET_AIRPORTS_RESPONSE(this.payload.content);
    }
}
