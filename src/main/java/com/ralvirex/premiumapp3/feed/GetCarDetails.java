/*
 * Fetches a car's details for a booking ID from the GetCarDetails endpoint. On success it passes
 * the vehicle position to LocationClient's passenger-location check and then emits a response
 * event carrying this object. Error and timeout each map to their own event. The accessors read
 * payload.content with no null guard, so they are usable only once isSuccess has returned true.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_TIMEOUT;
import com.ralvirex.premiumapp3.feeddata.GetCarDetailsResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * Response object whose accessors read vehicle position, heading, ETA, call sign and vendor ID
 * from the parsed content.
 */
public class GetCarDetails extends BaseClass {
    @SerializedName("GetCarDetailsResult")
    public GetCarDetailsResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String BOOKING_ID = "bookingId";
        public final static String URL = Utility.getUri("GetCarDetails");
    }

    public static AsyncTask performDownload(Bundle data,
                                            ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(GetCarDetails.class, data, callback, MetaData.URL, getDefaults( data ))
                .executeOnExecutor( executorService, new Void[0] );
    }

    public static Bundle getDefaults( Bundle data ) {
        BaseClass.getDefaults( data );
        BaseClass.putToken( data );
        return data;
    }

    @Override
    public Object getEventTypeSuccess( final Bundle data ) {
        // Runs the location check as a side effect before the event is created.
        LocationClient.getInstance().checkWithPassengerLocation(this.getVehicleLatLng());
        return new EVENT_GET_CAR_DETAILS_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError( final Bundle data ) {
        return new EVENT_GET_CAR_DETAILS_ERROR();
    }

    @Override
    public Object getEventTypeTimeout( final Bundle data ) {
        return new EVENT_GET_CAR_DETAILS_TIMEOUT();
    }

    public boolean isSuccess() {
        return payload != null && payload.content != null;
    }

    public LatLng getVehicleLatLng() {
        // Throws a NullPointerException if called when payload or content is null.
        return payload.content.getVehicleLatLng();
    }

    public float getVehicleHeading() {
        return payload.content.getVehicleHeading();
    }

    /**
     * Boxed from the payload's primitive value, so never null.
     */
    public Long getETASeconds() {
        return payload.content.etaSeconds;
    }

    public Long getETAMinutes() {
        // Integer division rounds down, so 119 seconds gives 1 minute.
        return getETASeconds() / 60L;
    }

    public String getVehicleCallSign() {
        return payload.content.getVehicleCallSign();
    }

    public String getVehicleVendorId() {
        return payload.content.getVehicleVendorId();
    }
}
