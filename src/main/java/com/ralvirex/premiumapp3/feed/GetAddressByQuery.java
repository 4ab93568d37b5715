/*
 * Requests addresses that match a text query near a latitude/longitude pair from the
 * AppGetAddressesByQuery endpoint, and emits a response event carrying the returned content. The
 * private constructor keeps callers from creating instances; performDownload hands the class
 * object to the download task instead.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GET_ADDRESS_BY_QUERY_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetAddressByQueryResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetAddressByQuery extends BaseClass {
    @SerializedName("AppGetAddressesByQueryResult")
    public GetAddressByQueryResult payload;

    private GetAddressByQuery() {}

    public static class MetaData extends BaseClass.MetaData {
        public static String QUERY = "query";
        public static String LONGITUDE = "longitude";
        public static String LATITUDE = "latitude";

        /**
         * Resolved once, when MetaData is first initialised.
         */
        public final static String URL = Utility.getUri("AppGetAddressesByQuery");
    }

    public static AsyncTask performDownload( Bundle data,
            ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(GetAddressByQuery.class, data, callback,
                MetaData.URL, getDefaults(data)).executeOnExecutor(
                executorService, new Void[0]);
    }

    public static Bundle getDefaults( Bundle data ) {
        BaseClass.getDefaults( data );
        BaseClass.putToken( data );
        return data;
    }


    @Override
    public Object getEventTypeSuccess( Bundle data ) {
        return new EVENT_GET_ADDRESS_BY_QUERY_RESPONSE(this.payload.content);
    }

    @Override
    public boolean isSuccess() {
        // Needs the payload's own isSuccess to pass as well as content being present, so a reply
        // that has content but a failing status is still an error.
        return payload != null && payload.content != null && payload.isSuccess();
    }
}
