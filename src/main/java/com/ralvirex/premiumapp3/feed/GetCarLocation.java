/*
 * Fetches a car's current location for a booking from the GetCarLocation endpoint, and the request
 * can also carry the passenger's latitude, longitude and GPS accuracy. On success it keeps the
 * request's vendor ID on the instance, passes the vehicle position to LocationClient's check and
 * emits an event carrying this object. Timeout has its own event; errors fall back to the base
 * hook's null. Position and heading fall back to defaults when there is no content, while the
 * other accessors assume content exists.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION_TIMEOUT;
import com.ralvirex.premiumapp3.feeddata.GetCarLocationResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

//This Class is responsible for fetching the location of the car
public class GetCarLocation extends BaseClass {
    @SerializedName("GetCarLocationResult")
    public GetCarLocationResult payload;

    /**
     * Taken from the request bundle, not the reply, and stays null until getEventTypeSuccess runs.
     */
    private String vendorId;


    public static class MetaData extends BaseClass.MetaData {
        public static final String VENDOR_ID = "vendorId";
        public static final String BOOKING_ID = "bookingId";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String GPS_ACCURACY = "gpsAccuracy";
        public final static String URL = Utility.getUri("GetCarLocation");
    }

    public static AsyncTask performDownload( Bundle data,
                                             ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(GetCarLocation.class, data, callback, MetaData.URL, getDefaults( data ) )
                .executeOnExecutor( executorService, new Void[0] );
    }

    public static Bundle getDefaults( Bundle data ) {
        BaseClass.getDefaults( data );
        BaseClass.putToken( data );
        return data;
    }

    @Override
    public Object getEventTypeSuccess( final Bundle data ) {
        vendorId = data.getString( MetaData.VENDOR_ID );
        // isSuccess has not been checked here, so this may pass null when there is no content.
        LocationClient.getInstance().checkWithPassengerLocation(this.getVehicleLatLng());
        return new EVENT_GET_CAR_LOCATION(this);
    }

    @Override
    public Object getEventTypeTimeout( final Bundle data ) {
        return new EVENT_GET_CAR_LOCATION_TIMEOUT();
    }

    public boolean isSuccess() {
        return payload != null && payload.content != null;
    }

    public LatLng getVehicleLatLng() {
        // Returns null rather than throwing when the reply has no content.
        if(isSuccess()) {
            return new LatLng(payload.content.getVehicleLatitude(), payload.content.getVehicleLongitude());
        }
        else {
            return null;
        }
    }

    public float getVehicleHeading() {
        if(isSuccess()) {
            return payload.content.getHeading();
        }
        else {
            // Returns -1 as the heading when no location is available.
            return (float) -1.0;
        }
    }

    public String getVehicleCallSign() {
        return payload.content.getVehicleCallSign();
    }

    public String getVehicleVendorId() {
        return vendorId;
    }

    public Long getETASeconds() {
        return payload.content.getEtaSeconds();
    }

    public Long getETAMinutes() {
        // Integer division rounds down, so 150 seconds gives 2 minutes.
        return getETASeconds() / 60L;
    }
}
