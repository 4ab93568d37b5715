/*
 * Requests the vehicle markers for one vehicle specification around a point. On success the parsed
 * marker list is given the query's specification and position from the request bundle before it is
 * posted. An error and a timeout both post the same error event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * The cars near a point for one vehicle specification.
 */
public class GetVehicleMarkers extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetVehicleMarkers");
    }

    /**
     * The reply envelope: BaseResult's status plus the marker list under "Content".
     */
    public static class Result extends BaseResult {
        @SerializedName("Content")
        public VehicleMarkerList content;
    }

    @SerializedName("GetVehicleMarkersResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        // getDefaults fills the bundle, token included, before the download runs.
        return new Tasks.Download<>(GetVehicleMarkers.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // A reply without GetVehicleMarkersResult counts as a failure.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The specification and position come from the request bundle, not the reply. With
        // latitude 51.5 and longitude -0.1 the list gets LatLng(51.5, -0.1); missing keys give 0
        // and 0.0.
        payload.content.setup(data.getInt("vehicleSpecification"), new LatLng(data.getDouble("latitude"), data.getDouble("longitude")));
        return new EVENT_GET_VEHICLE_MARKERS_RESPONSE(payload.content);
    }

    @Override
    public Object getEventTypeError(Bundle data) {
        return new EVENT_GET_VEHICLE_MARKERS_ERROR();
    }

    @Override
    public Object getEventTypeTimeout(Bundle data) {
        // A timeout is reported exactly like an error.
        return new EVENT_GET_VEHICLE_MARKERS_ERROR();
    }
}
