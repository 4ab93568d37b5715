/*
 * Mirrors one route object of a Google Directions reply, using its snake_case field names: the
 * bounds corners, legs whose durations hold seconds, and the overview polyline's encoded points.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route of a directions reply: its encoded line, its bounds and its legs with their durations.
 */
public class GetGoogleRouteResult {

    public static class Point {
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
    }

    public static class Bounds {
        @SerializedName("northeast")
        public Point northeast;
        @SerializedName("southwest")
        public Point southwest;

        /**
         * Both corners must be present: a reply without bounds.northeast makes this throw
         * NullPointerException, and the same holds for southwest below.
         */
        public LatLng getNorthEastLatLng() {
            return new LatLng(northeast.lat, northeast.lng);
        }

        public LatLng getSouthWestLatLng() {
            return new LatLng(southwest.lat, southwest.lng);
        }
    }

    public static class Duration {
        @SerializedName("value")
        public long value;
    }

    public static class Legs {
        @SerializedName("duration")
        public Duration duration;
        /**
         * Null when the reply gives no traffic duration for the leg.
         */
        @SerializedName("duration_in_traffic")
        public Duration duration_in_traffic;
    }

    public static class Waypoint {
        @SerializedName("place_id")
        public String placeId;
    }

    public static class Polyline {
        @SerializedName("points")
        public String points;
    }

    @SerializedName("bounds")
    public Bounds bounds;
    @SerializedName("legs")
    public List<Legs> legs;
    @SerializedName("overview_polyline")
    public Polyline overviewPolyline;

    public String getOverviewPolyline() {
        // Returns an empty string when overview_polyline is missing, but null when it is present
        // without points.
        return overviewPolyline == null ? "" : overviewPolyline.points;
    }
}
