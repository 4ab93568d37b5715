/*
 * Requests the nearest popular addresses to a point, up to MAXIMUM_RECORDS of them, and passes the
 * content list on in a nearby-addresses event. getDefaults adds the shared defaults, the token and
 * the limit to the caller's bundle before the download runs on the shared executor.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_NEARBY_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetNearestPopularAddressesResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetNearestPopularAddresses extends BaseClass {

    @SerializedName("AppGetNearestPopularAddressesResult")
    public GetNearestPopularAddressesResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("AppGetNearestPopularAddresses");
        /**
         * LONGITUDE and LATITUDE are keys the caller fills; getDefaults does not set them.
         */
        public static String LONGITUDE = "longitude";
        public static String LATITUDE = "latitude";
        public static String MAXIMUM = "maximum";
        public static int MAXIMUM_RECORDS = 5;
    }

    private GetNearestPopularAddresses() {
    }

    public static Bundle getDefaults(Bundle bundle) {
        BaseClass.getDefaults(bundle);
        BaseClass.putToken(bundle);
        // Replaces any maximum already in the bundle with MAXIMUM_RECORDS, which is 5 unless
        // changed at run time, since the field is not final.
        bundle.putInt(MetaData.MAXIMUM, MetaData.MAXIMUM_RECORDS);

        return bundle;
    }

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callback) {

        AsyncTask task = new Tasks.Download<>(GetNearestPopularAddresses.class, bundle, callback,
                MetaData.URL, getDefaults(bundle))
                .executeOnExecutor(executorService);

        return task;
    }

    //----------------------------------------
    // Respond to requests
    //----------------------------------------

    @Override
    public Object getEventTypeSuccess(Bundle params) {
        return new EVENT_NEARBY_ADDRESSES_RESPONSE(payload.content);
    }

    @Override
    public boolean isSuccess() {
        // Success needs the wrapper, its content list and the wrapper's own status check;
        // getEventTypeSuccess reads payload.content.
        return payload != null && payload.content != null && payload.isSuccess();
    }
}
