/*
 * Downloads the user's bookings and, on success, posts the parsed booking list in a response
 * event. getDefaults adds the base defaults and token before the shared-executor download runs.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import java.util.List;

/**
 * The user's bookings.
 */
public class GetAppBookingListForUser extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetAppBookingListForUser");
    }

    /**
     * The reply envelope: BaseResult's status plus the bookings under "Content".
     */
    public static class Result extends BaseResult {
        @SerializedName("Content")
        public List<BookingContent> content;
    }

    @SerializedName("GetAppBookingListForUserResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        // The same bundle is the task's data and its filled request parameters.
        return new Tasks.Download<>(GetAppBookingListForUser.class, data, callback, MetaData.URL, getDefaults(data))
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
        // A reply without GetAppBookingListForUserResult counts as a failure.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The bookings are posted as parsed; nothing is cached here.
        return new EVENT_BOOKING_LIST_FOR_USER_RESPONSE(payload.content);
    }
}
