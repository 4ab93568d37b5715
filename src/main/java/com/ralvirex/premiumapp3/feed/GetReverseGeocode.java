/*
 * Looks up addresses for one point through a geocoding endpoint and reports the result nearest to
 * that point. The URL carries the device language, the point and, when set, the directions key
 * from settings. A response is a success only with a results list and status OK;
 * getEventTypeSuccess then picks the closest result and gives it the requested coordinates. Error
 * and timeout both produce the same error event.
 */
package com.ralvirex.premiumapp3.feed;

import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_REVERSE_GEOCODE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_REVERSE_GEOCODE_SUCCESS;
import com.ralvirex.premiumapp3.feeddata.GeocodeAddress;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class GetReverseGeocode extends BaseClass {

    private static final String REVERSE_GEO_CODE = "Reverse GEO Code";
    private static final String GOOGLE_LATLNG_PARAM = "latlng=";
    private static final String GOOGLE_LANG_PARAM = "language=";
    private static final String GOOGLE_KEY_PARAM = "key=";

    @SerializedName("results")
    private List<GeocodeAddress> mResults;

    @SerializedName("status")
    private String mStatus;

    public static class MetaData extends BaseClass.MetaData {
        /**
         * Bundle key for a LatLng parcelable, read both when building the URL and when choosing
         * the nearest result.
         */
        public static final String PARAM_LATLNG = "latlng";
    }

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callback) {

        AsyncTask task = new Tasks.Download<>(GetReverseGeocode.class, bundle, callback,
                getReverseGeocodeUrl(bundle), getDefaults(bundle),
                REVERSE_GEO_CODE,  false)
                .executeOnExecutor(executorService);
        return task;
    }

    private static String getReverseGeocodeUrl(Bundle bundle) {

        LatLng origin = bundle.getParcelable(MetaData.PARAM_LATLNG);

        // Same two fixed path segments as the route request, on the Geocode base URI.
        String url = Uri.parse(Utility.getUri("Geocode")).buildUpon().appendPath("SampleFleetApp_0000_1").appendPath("00000").build().toString();
        // Only the default locale's language code is sent, and the point is written as
        // latitude,longitude in Java's plain double text form.
        url += "?" + GOOGLE_LANG_PARAM + Locale.getDefault().getLanguage();
        url += "&" + GOOGLE_LATLNG_PARAM + origin.latitude + "," + origin.longitude;

        String key = Settings.getInstance().getTranslatedSettings().getAndroidDirectionsAPIKey();

        // Appended whenever the key is non-null, including when it is empty.
        if (key != null) {
            url += "&" + GOOGLE_KEY_PARAM + key;
        }

        return url;
    }

    public static Bundle getDefaults(Bundle bundle) {
        BaseClass.getDefaults(bundle);
        BaseClass.putToken(bundle);
        return bundle;
    }

    @Override
    public boolean isSuccess() {
        // Status must be exactly OK and the results list present; an empty list still passes here.
        return mResults != null && mStatus != null && mStatus.contentEquals("OK");
    }

    //----------------------------------------
    // Respond to requests
    //----------------------------------------

    @Override
    public Object getEventTypeSuccess(Bundle params) {

        // The requested point becomes a Location so distanceTo can compare it with each result.
        Location point = Utility.toLocation((LatLng)params.getParcelable(MetaData.PARAM_LATLNG));
        GeocodeAddress bestMatch = null;

        // Picks the result nearest to the requested point. On equal distances the first one wins.
        // An empty list leaves bestMatch null, which is reported as an error.
        for (GeocodeAddress geocodeResult : mResults) {
            if (bestMatch == null || bestMatch.getLocation().distanceTo(point) > geocodeResult.getLocation().distanceTo(point)) {
                bestMatch = geocodeResult;
            }
        }

        if (bestMatch == null) {
            return new EVENT_REVERSE_GEOCODE_ERROR();
        }
        // The chosen address takes the requested point in place of its geocoded position. Example:
        // results 40 m and 15 m away give the second one, which is then reported at the requested
        // coordinates.
        bestMatch.setLocation(point);

        return new EVENT_REVERSE_GEOCODE_SUCCESS(bestMatch);
    }

    @Override
    public Object getEventTypeError(Bundle params) {
        return new EVENT_REVERSE_GEOCODE_ERROR();
    }

    @Override
    public Object getEventTypeTimeout(Bundle params) {
        return new EVENT_REVERSE_GEOCODE_ERROR();
    }
}
