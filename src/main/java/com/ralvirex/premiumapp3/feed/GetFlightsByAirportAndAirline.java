/*
 * Requests an airline's flights into an airport and, on success, posts the parsed flight list in a
 * flight details event. getDefaults adds the base defaults and token before the download.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import java.util.List;

/**
 * The flights of an airline into an airport on a date.
 */
public class GetFlightsByAirportAndAirline extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetFlightsByAirportAndAirline");
    }

    /**
     * The reply envelope: BaseResult's status plus the flights under "Content".
     */
    public static class Result extends BaseResult {
        @SerializedName("Content")
        public List<FlightDetails> content;
    }

    @SerializedName("GetFlightsByAirportAndAirlineResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        // The same bundle is the task's data and its filled request parameters.
        return new Tasks.Download<>(GetFlightsByAirportAndAirline.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        // The BaseClass helpers' results are dropped; the caller's bundle is returned.
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // A reply without GetFlightsByAirportAndAirlineResult counts as a failure.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The flight list is posted exactly as parsed.
        return new EVENT_FLIGHT_DETAILS_RESPONSE(payload.content);
    }
}
