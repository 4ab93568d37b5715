/*
 * Fetches the user's booking events and fans them out on success. getEventTypeSuccess first hands
 * this instance to Prefs.handleEventResult, then puts each event on the event helper's queue, then
 * posts them in a UI message. getUserEvents and getLastEvent read the parsed content for those
 * steps.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import java.util.ArrayList;
import java.util.List;

/**
 * The events about the user's bookings since the last one seen; they update the cached bookings and go to the event queue.
 */
public class GetAppEventsForUser extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetAppEventsForUser");
    }

    public static class Result extends BaseResult {
        @SerializedName("Content")
        public Content content;
    }

    /**
     * Holds the events and a LastEvent number. LastEvent is a primitive long, so it reads 0 when
     * the reply leaves it out.
     */
    public static class Content {
        @SerializedName("Events")
        public List<AppEvent> events;
        @SerializedName("LastEvent")
        public long lastEvent;
    }

    @SerializedName("GetAppEventsForUserResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        // getDefaults fills the bundle, token included, before the download runs.
        return new Tasks.Download<>(GetAppEventsForUser.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // A reply without GetAppEventsForUserResult counts as a failure.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // Runs first, with the whole parsed reply, before anything is queued or posted.
        Prefs.getInstance().handleEventResult(this);
        for (AppEvent event : getUserEvents()) {
            // Events are queued one at a time, in the order the reply lists them.
            ServiceAPI.getEventHelper().addToQueue(event);
        }
        return new EVENT_UI_USER_EVENT_MESSAGE(getUserEvents());
    }

    public List<AppEvent> getUserEvents() {
        // A null event list becomes a new empty list, so the loop and the UI event never get null.
        return payload.content.events == null ? new ArrayList<AppEvent>() : payload.content.events;
    }

    public long getLastEvent() {
        return payload.content.lastEvent;
    }
}
