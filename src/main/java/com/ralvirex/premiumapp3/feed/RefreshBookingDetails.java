/*
 * Fetches one booking and swaps it into the cached booking list held by UserProfile. The success
 * handler replaces the matching entries, saves the profile and posts the list in a
 * booking-list-updated event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import java.util.List;

/**
 * Reads one booking again and puts the fresh copy in the cached booking list.
 */
public class RefreshBookingDetails extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetAppBookingById");
        /**
         * The bundle key for the booking id to fetch.
         */
        public static final String BOOKING_ID = "bookingId";
    }

    public static class Result extends BaseResult {
        @SerializedName("Content")
        public BookingContent content;
    }

    @SerializedName("GetAppBookingByIdResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        // getDefaults fills the bundle, token included, before the download runs.
        return new Tasks.Download<>(RefreshBookingDetails.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // A reply without GetAppBookingByIdResult counts as a failure.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        List<BookingContent> bookings = UserProfile.getInstance().getBookingList();
        // Every entry with the same booking id is replaced, because the loop does not stop at the
        // first match. With ids 5, 9 and 12 and a reply for 9, index 1 is overwritten.
        for (int i = 0; i < bookings.size(); i++) {
            if (bookings.get(i).getBookingId() == payload.content.getBookingId()) {
                bookings.set(i, payload.content);
            }
        }
        // The profile is saved, and the event posted, even when no entry matched.
        UserProfile.getInstance().saveUserProfile();
        // The event carries the same list object that was just changed.
        return new EVENT_UI_BOOKING_LIST_UPDATED(bookings);
    }
}
