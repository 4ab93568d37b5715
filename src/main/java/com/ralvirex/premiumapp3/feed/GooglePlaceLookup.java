/*
 * Fetches place details for an autocomplete suggestion and reports them as an event. The request
 * URL joins the AddressDetail base URI, two fixed path segments, the place id of the
 * AutocompleteAddress stored under "place_id" and, when settings provide one, the directions key.
 * The JSON reply fills status and result. A reply counts as a success only if it has a result with
 * geometry, and the success handler copies the suggestion's structured format onto that result
 * before wrapping it in EVENT_GOOGLE_PLACE_LOOKUP_RESULT.
 */
package com.ralvirex.premiumapp3.feed;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GOOGLE_PLACE_LOOKUP_RESULT;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.DetailsAddress;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GooglePlaceLookup extends BaseClass {

    private static final String GOOGLE_PLACE_ID_PARAM = "placeid=";
    private static final String GOOGLE_KEY_PARAM = "key=";

    public static class MetaData extends BaseClass.MetaData {
        public static final String PARAM_PLACE_ADDRESS = "place_id";

    }

    @SerializedName("status")
    private
    String mStatus;

    @SerializedName("result")
    private
    DetailsAddress mResult;

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callBack) {
        Tasks.Download<GooglePlaceLookup> download =
                new Tasks.Download<GooglePlaceLookup>(GooglePlaceLookup.class, bundle, callBack, getGooglePlacesLookupURL(bundle),
                        getDefaults(bundle));

        AsyncTask task = download.executeOnExecutor(executorService);
        return task;
    }

    private static String getGooglePlacesLookupURL(Bundle bundle) {
        AutocompleteAddress aa = (AutocompleteAddress) bundle.getSerializable(MetaData.PARAM_PLACE_ADDRESS);

        Uri.Builder builder = Uri.parse(Utility.getUri("AddressDetail")).buildUpon();
        builder.appendPath("YOUR_APP_ID")
                .appendPath("YOUR_AREA_ID");

        // The query is added by string concatenation after the path is built. For place id abc and
        // key k, the URL is base + "/YOUR_APP_ID/YOUR_AREA_ID?placeid=abc&key=k".
        String sReturn = builder.build().toString() + "?" + GOOGLE_PLACE_ID_PARAM + aa.mPlacesId;
        String googleKey = Settings.getInstance().getTranslatedSettings().getAndroidDirectionsAPIKey();
        // With a null key the URL ends right after the place id.
        if (googleKey != null){
            sReturn += "&" + GOOGLE_KEY_PARAM + googleKey;
        }
        return sReturn;
    }

    public static Bundle getDefaults(Bundle bundle) {
        // Changes the caller's bundle in place and returns that same bundle.
        BaseClass.getDefaults(bundle);
        BaseClass.putToken(bundle);
        return bundle;
    }

    @Override
    public boolean isSuccess() {
        return mResult != null && mResult.mGeometry != null;
    }

    @Override
    public Object getEventTypeSuccess(Bundle bundle) {
        AutocompleteAddress aa = (AutocompleteAddress) bundle.getSerializable(MetaData.PARAM_PLACE_ADDRESS);
        // The details reply is given the structured format from the autocomplete entry held in the
        // request bundle. mResult is non-null only when isSuccess held.
        mResult.mStructuredFormat = aa.mStructuredFormat;
        return new EVENT_GOOGLE_PLACE_LOOKUP_RESULT(mResult);
    }
}
