package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cars near a map point for one vehicle specification, as the server lists them, with their
 * average ETA (minutes), the ETA of the route from the nearest car, whether the point is in the
 * national zone, and how current the list is.
 */
public class VehicleMarkerList {

    public enum State implements Serializable {
        GOOD,
        STALE,
        NO_VEHICLES,
        OUT_OF_RANGE;

        public boolean isStale() {
            return this == STALE;
        }

        public boolean hasVehicles() {
            return this == GOOD || this == STALE;
        }
    }

    @SerializedName("Vehicles")
    private List<VehicleMarker> vehicleMarkers;
    @SerializedName("AverageETA")
    private long averageETA;
    @SerializedName("NationalZone")
    private boolean nationalZone;
    @SerializedName("ETADetails")
    private ETADetails etaDetails;

    private int vehicleSpecificationId;
    private LatLng location;
    private long routeEta;
    private State state = State.STALE;

    public void setup(int vehicleSpecificationId, LatLng location) {
        this.vehicleSpecificationId = vehicleSpecificationId;
        this.location = location;
    }

    public int getVehicleSpecificationId() {
        return vehicleSpecificationId;
    }

    public List<VehicleMarker> getVehicleMarkers() {
        return vehicleMarkers == null ? new ArrayList<VehicleMarker>() : vehicleMarkers;
    }

    /**
     * The cars to show: none while the point is out of range or has no cars.
     */
    public List<VehicleMarker> getInRangeVehicleMarkers() {
        return state.hasVehicles() ? getVehicleMarkers() : new ArrayList<VehicleMarker>();
    }

    public boolean hasVehicles() {
        return !getVehicleMarkers().isEmpty();
    }

    public long getAverageETA() {
        return averageETA;
    }

    public long getRouteEta() {
        return routeEta;
    }

    public void setRouteEta(long routeEta) {
        this.routeEta = routeEta;
    }

    public ETADetails getEtaDetails() {
        return etaDetails;
    }

    public boolean isNationalZone() {
        return nationalZone;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
