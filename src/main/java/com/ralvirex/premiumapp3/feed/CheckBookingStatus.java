/*
 * Fetches one booking by id from the same GetAppBookingById endpoint that RefreshBookingDetails
 * uses, and posts the booking content on success. An error and a timeout both produce the same
 * status-error event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * Reads a booking again to see whether it was placed after 3-D Secure.
 */
public class CheckBookingStatus extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetAppBookingById");
        /**
         * The bundle key under which the caller puts the booking id to look up.
         */
        public static final String BOOKING_ID = "bookingId";
    }

    /**
     * The reply envelope: BaseResult's status plus the booking under "Content".
     */
    public static class Result extends BaseResult {
        @SerializedName("Content")
        public BookingContent content;
    }

    @SerializedName("GetAppBookingByIdResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        // getDefaults adds the base defaults and the token to the same bundle before it is sent.
        return new Tasks.Download<>(CheckBookingStatus.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // False when the reply has no GetAppBookingByIdResult object; otherwise the result's own
        // status decides.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The booking content is passed on as parsed.
        return new EVENT_CHECK_BOOKING_STATUS_RESPONSE(payload.content);
    }

    @Override
    public Object getEventTypeError(Bundle data) {
        return new EVENT_CHECK_BOOKING_STATUS_ERROR();
    }

    @Override
    public Object getEventTypeTimeout(Bundle data) {
        // A timeout is reported exactly like an error.
        return new EVENT_CHECK_BOOKING_STATUS_ERROR();
    }
}
