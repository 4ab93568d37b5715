/*
 * Confirms a chosen offer at the AppConfirmOffer endpoint, using a labelled task and a longer
 * timeout than the other requests. getDefaults adds the user's full name and phone number to the
 * usual client, agent and token entries. A reply succeeds only when its status is "SUCCESS".
 * Failures are sorted into car unavailable, duplicate booking or a generic error. Each hook first
 * copies the request's FORCE_ASAP flag into the instance, so receivers of events that carry this
 * object can read it back through isForceAsap.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_DUPLICATE_BOOKING_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM_TIMEOUT;
import com.ralvirex.premiumapp3.feeddata.AppConfirmOfferResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetAppBestOfferConfirm extends BaseClass {
    public static class MetaData extends BaseClass.MetaData {
        public static String FULLNAME = "fullName";
        public static String PHONE_NUMBER = "phoneNo";
        public static String PREAUTH_PRICE = "preAuthPrice";
        public static String CLIENT_DETAILS = "clientDetails";
        public static String BEST_OFFER_RESULT = "search_confirm_result";
        public static String CV2 = "cv2";
        public static String FLIGHT_DETAILS = "flightDetails";
        public static String MEETING_POINT_ID = "meetingPointId";
        public static String DETECT_DUPLICATE_BOOKINGS = "detectDuplicateBookings";
        /**
         * Unlike the other keys, this one matches its constant's name in upper case.
         */
        public static String FORCE_ASAP = "FORCE_ASAP";

        public final static String URL = Utility.getUri("AppConfirmOffer");
    }

    @SerializedName("AppConfirmOfferResult")
    public AppConfirmOfferResult payload;

    /**
     * False until one of the event hooks reads it from the request bundle.
     */
    private boolean forceAsap;

    public static AsyncTask performDownload(Bundle data,
            ServiceAPI.CompleteInterface callback) {
        // Passes the "Confirm Best Offer" label, a false flag and LONG_TIMEOUT to the download
        // task. Both constants are compile-time constants, so using them before their declarations
        // is valid.
        return new Tasks.Download<>(GetAppBestOfferConfirm.class, data, callback,
                MetaData.URL, getDefaults(data), CONFIRM_BEST_OFFER, false, LONG_TIMEOUT)
                .executeOnExecutor( executorService, new Void[0] );
    }

    private final static String CONFIRM_BEST_OFFER = "Confirm Best Offer";

    /**
     * Passed as the timeout argument of the download task.
     */
    private final static int LONG_TIMEOUT = 30;


    public static Bundle getDefaults( Bundle data ) {
        BaseClass.getDefaults( data );
        BaseClass.putToken( data );
        UserProfile userProfile = UserProfile.getInstance();
        // putString replaces any name or phone number the caller had already put in the bundle.
        data.putString(MetaData.FULLNAME, userProfile.getFullName());
        data.putString(MetaData.PHONE_NUMBER, userProfile.getTelephone());
        return data;
    }

    public boolean isSuccess() {
        return payload != null && payload.content != null && payload.info.status.contentEquals("SUCCESS");
    }

    public Object getEventTypeSuccess(final Bundle data) {
        forceAsap = data.getBoolean( MetaData.FORCE_ASAP );
        return new EVENT_SEARCH_BEST_OFFER_CONFIRM(this);
    }

    public Object getEventTypeError(final Bundle data) {
        forceAsap = data.getBoolean( MetaData.FORCE_ASAP );
        // The car-unavailable check comes first and needs status "ERROR", while a duplicate needs
        // "WARNING", so a reply can match only one. The car-unavailable event also carries the
        // request's detectDuplicateBookings flag.
        if (isCarUnavailable()) {
            return new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(true, data.getBoolean( MetaData.DETECT_DUPLICATE_BOOKINGS ));
        } else if ( isDuplicateBooking() ) {
            return new EVENT_DUPLICATE_BOOKING_ERROR(this);
        } else {
            return new EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR(this);
        }
    }

    public Object getEventTypeTimeout(final Bundle data) {
        forceAsap = data.getBoolean( MetaData.FORCE_ASAP );
        return new EVENT_SEARCH_BEST_OFFER_CONFIRM_TIMEOUT();
    }

    private boolean isDuplicateBooking() {
        // A "WARNING" status fails isSuccess and so arrives here; a first message code of
        // "warning003" marks a duplicate booking.
        return payload != null && payload.info != null && payload.info.status.contentEquals("WARNING") && payload.info.messages != null && payload.info.messages.size() > 0 && (payload.info.messages.get(0).code.contentEquals("warning003"));
    }

    public boolean isForceAsap() {
        return forceAsap;
    }

    private boolean isCarUnavailable() {
        // Either "Err007" or "Err087" as the first message code counts as no car being available.
        return payload != null && payload.info != null && payload.info.status.contentEquals("ERROR") && payload.info.messages != null && payload.info.messages.size() > 0 && (payload.info.messages.get(0).code.contentEquals("Err007") || payload.info.messages.get(0).code.contentEquals("Err087"));
    }
}
