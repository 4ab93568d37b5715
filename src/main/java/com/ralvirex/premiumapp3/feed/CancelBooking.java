/*
 * Sends a booking cancellation request and turns the reply into a bus event. performDownload fills
 * the request bundle through getDefaults and runs a Tasks.Download on the shared executor. Once
 * the reply is parsed into payload, isSuccess decides whether the success or the error event is
 * built. A timeout gets the same failure event as an error.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.AppEventType;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * Cancels a booking; the cancellation also goes to the event queue as a booking event.
 */
public class CancelBooking extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        /**
         * The endpoint address, resolved once when the class loads.
         */
        public static final String URL = Utility.getUri("AppCancelBooking");
    }

    @SerializedName("AppCancelBookingResult")
    public BaseResult payload;

    /**
     * The same bundle is the task's data and, once getDefaults has filled it, its request
     * parameters.
     */
    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(CancelBooking.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        // The BaseClass helpers' results are not used; the caller's bundle is returned.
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
        // The booking id comes from the request bundle, not the reply. If the caller put none
        // there, getInt gives 0.
        return new EVENT_BOOKING_CANCELLATION_RESPONSE(new AppEvent(data.getInt("bookingId"), AppEventType.BookingCancelled));
    }

    @Override
    public Object getEventTypeError(Bundle data) {
        return new EVENT_BOOKING_CANCELLATION_FAILURE(data.getInt("bookingId"));
    }

    @Override
    public Object getEventTypeTimeout(Bundle data) {
        return new EVENT_BOOKING_CANCELLATION_FAILURE(data.getInt("bookingId"));
    }
}
