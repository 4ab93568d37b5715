/*
 * Builds a place-autocomplete request URL from a search term and a LatLng held in a Bundle, runs
 * the download on the shared executor, and turns the parsed reply into an event. The reply's JSON
 * keys "predictions" and "status" map onto the two fields through the Gson annotations. isSuccess
 * accepts a reply only when predictions are present and the status is exactly "OK". In that case
 * getEventTypeSuccess wraps the prediction list in the place-available event.
 */
package com.ralvirex.premiumapp3.feed;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_PLACE_AVAILABLE;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

//This Class is responsible for looking up AutoCompleted query
public class AutocompleteLookup extends BaseClass {
    /**
     * Left null when the reply has no "predictions" key, and isSuccess then reports failure.
     */
    @SerializedName("predictions")
    private List<AutocompleteAddress> mPredictions;
    @SerializedName("status")
    private String mStatus;

    /**
     * Each prefix already ends in '=', so the value is appended straight after it.
     */
    private final static String GOOGLE_INPUT_PARAM = "input=";
    private final static String GOOGLE_LOCATION_PARAM = "location=";
    private final static String GOOGLE_KEY_PARAM = "key=";
    private final static String GOOGLE_RADIUS_PARAM = "radius=";
    private final static String GOOGLE_LANG_PARAM = "language=";

    /**
     * Sent as the radius parameter; the trailing comment gives it as 8 km, so the value is in
     * metres.
     */
    private final static int GOOGLE_SEARCH_RADIUS = 8000;  // 8km


    /**
     * Bundle keys callers fill before performDownload: the search term as a String and the centre
     * point as a LatLng parcelable.
     */
    public static class MetaData extends BaseClass.MetaData {
        public static final String PARAM_SEARCH_TERM = "search_term";
        public static final String PARAM_LATLNG = "latlng";

    }

    /**
     * Java evaluates arguments left to right, so the URL is built from data before getDefaults
     * adds client, agent and token entries to that same bundle.
     */
    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(AutocompleteLookup.class, data, callback, getAutocompleteURL(data), getDefaults(data)).executeOnExecutor(executorService, new Void[0]);
    }

    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }


    /**
     * The query string is built in a fixed order: language, input, location, radius, then an
     * optional key. For example, term "main st", language "en" and point 51.5,-0.12 give
     * "...?language=en&input=main%20st&location=51.5,-0.12&radius=8000". The latlng entry must be
     * present, or reading latitude throws a NullPointerException.
     */
    private static String getAutocompleteURL( Bundle data ) {
        //Constructing the autocomplete lookup URL
        final String search_term = data.getString( MetaData.PARAM_SEARCH_TERM);
        final LatLng latlng = data.getParcelable( MetaData.PARAM_LATLNG );

        // The base address comes from the "Autocomplete" entry in Utility, followed by the client
        // and agent path segments.
        final Uri.Builder builder = Uri.parse(Utility.getUri("Autocomplete")).buildUpon();
        builder.appendPath( CLIENT_APPLICATION)
                .appendPath( AGENT_ID);

        //Append the parameters
        final StringBuilder urlBuilder = new StringBuilder(builder.build().toString());

        urlBuilder.append('?'); // start appending the parameters

        //Append the language
        urlBuilder.append(GOOGLE_LANG_PARAM);
        urlBuilder.append(Locale.getDefault().getLanguage());
        urlBuilder.append('&');

        //Append the search term
        urlBuilder.append(GOOGLE_INPUT_PARAM);
        // Percent-encoding the term stops characters such as '&' or spaces inside it from
        // splitting the query into extra parameters.
        urlBuilder.append( Uri.encode( search_term ) );

        urlBuilder.append("&");
        //Google search Location latitude ,longitude
        urlBuilder.append(GOOGLE_LOCATION_PARAM);
        urlBuilder.append(latlng.latitude);
        urlBuilder.append(',');
        urlBuilder.append(latlng.longitude);
        urlBuilder.append("&");

        urlBuilder.append(GOOGLE_RADIUS_PARAM);
        urlBuilder.append(GOOGLE_SEARCH_RADIUS);

        // A null key leaves the key parameter off entirely.
        final String googleTelephoneKey = Settings.getInstance().getTranslatedSettings().getAndroidDirectionsAPIKey();

        // sign with Google key if present
        if ( googleTelephoneKey != null) {
            urlBuilder.append('&');
            urlBuilder.append(GOOGLE_KEY_PARAM);
            urlBuilder.append(googleTelephoneKey);
        }

        return urlBuilder.toString();
    }


    @Override
    public Object getEventTypeSuccess( Bundle data ) {
        return new EVENT_ADDRESS_PLACE_AVAILABLE( mPredictions );
    }

    @Override
    public boolean isSuccess() {
        // contentEquals is case-sensitive, so a status of "ok" counts as a failure.
        return mPredictions != null && mStatus != null && (mStatus.contentEquals("OK"));
    }
}
