/*
 * Requests the nearest addresses to a point, up to MAXIMUM_RECORDS of them, from the
 * AppGetNearestAddresses endpoint and passes the parsed content list on in a nearby-addresses
 * event. getDefaults adds the shared defaults, the token and the limit to the caller's bundle
 * before the download runs on the shared executor.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_CUSTOM_NEARBY_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.POINearestAddressesResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetNearestAddresses extends BaseClass {

    @SerializedName("AppGetNearestAddressesResult")
    public POINearestAddressesResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("AppGetNearestAddresses");
        /**
         * LATITUDE and LONGITUDE are keys the caller fills; getDefaults does not set them.
         */
        public static String LONGITUDE = "longitude";
        public static String LATITUDE = "latitude";
        public static String MAXIMUM = "maximum";
        public static int MAXIMUM_RECORDS = 5;
    }

    private GetNearestAddresses() {
    }

    public static Bundle getDefaults(Bundle bundle) {
        BaseClass.getDefaults(bundle);
        BaseClass.putToken(bundle);

        // Overwrites any caller-supplied maximum with MAXIMUM_RECORDS, which is 5 unless changed
        // at run time, since the field is not final.
        bundle.putInt(MetaData.MAXIMUM, MetaData.MAXIMUM_RECORDS);

        return bundle;
    }

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callback) {

        AsyncTask task = new Tasks.Download<>(GetNearestAddresses.class, bundle, callback,
                MetaData.URL, getDefaults(bundle))
                .executeOnExecutor(executorService);

        return task;
    }

    //----------------------------------------
    // Respond to requests
    //----------------------------------------

    @Override
    public Object getEventTypeSuccess(Bundle params) {
        return new EVENT_CUSTOM_NEARBY_ADDRESSES_RESPONSE(payload.content);
    }

    @Override
    public boolean isSuccess() {
        // Success needs the wrapper, its content list and the wrapper's own status check; the
        // success event hands on payload.content.
        return payload != null && payload.content != null && payload.isSuccess();
    }
}
