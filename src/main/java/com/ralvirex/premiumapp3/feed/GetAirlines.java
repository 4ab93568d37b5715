/*
 * Requests the airlines for a flight search and, on success, posts the parsed list in an airline
 * response event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_AIRLINES_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.feeddata.FlightAirline;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import java.util.List;

/**
 * The airlines that match a search and fly on a date.
 */
public class GetAirlines extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetAirlines");
    }

    /**
     * The reply envelope: BaseResult's status plus the airline list under "Content".
     */
    public static class Result extends BaseResult {
        @SerializedName("Content")
        public List<FlightAirline> content;
    }

    @SerializedName("GetAirlinesResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        // The bundle is filled by getDefaults before the download starts on the shared executor.
        return new Tasks.Download<>(GetAirlines.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        // Adds the base defaults, then the session token, to the caller's bundle; the helpers'
        // results are not used.
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // A reply without GetAirlinesResult counts as a failure.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The list is passed on exactly as parsed.
        return new EVENT_FLIGHT_AIRLINES_RESPONSE(payload.content);
    }
}
