/*
 * Gson-mapped description of a popular area: a location code, a polygon string, a centre with a
 * radius, and a list of meeting points, each with a terminal id, a location and instructions. The
 * getters expose these fields and turn the nested Location objects into new LatLng values on
 * demand.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EnhancedPopular implements Serializable {

    public String getLocationCode() {
        return locationCode;
    }

    public ArrayList<MeetingPoint> getMeetingPoints() {
        return meetingPoints;
    }

    public String getPolygon() {
        return areaPolygon;
    }

    /**
     * Returns null when area_centre was absent from the JSON; otherwise it returns a new LatLng on
     * each call, so callers never hold the stored centre object itself.
     */
    public LatLng getCentre() {
        return centre != null ? new LatLng(centre.latitude, centre.longitude) : null;
    }

    public long getRadius() {
        return redius;
    }

    /**
     * Plain holder for the capitalised Latitude/Longitude JSON keys; the getters convert it to
     * LatLng.
     */
    public class Location implements Serializable {
        @SerializedName("Latitude")
        double latitude;

        @SerializedName("Longitude")
        double longitude;
    }

    public class MeetingPoint implements Serializable {

        public long getMeetingPointId() {
            return meetingPointId;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getName() {
            return name;
        }

        /**
         * Null when the meeting point had no location; FlightDetails.setEnhancedAddress skips such
         * points.
         */
        public LatLng getLocation() {

            return location != null ? new LatLng(location.latitude, location.longitude) : null;
        }

        public String getInstructions() {
            return instructions;
        }


        @SerializedName("meeting_point_id")
         long meetingPointId;

        @SerializedName("terminal_id")
         String terminalId;

        @SerializedName("name")
         String name;

        @SerializedName("location")
         Location location;

        @SerializedName("instructions")
         String instructions;
    }

    @SerializedName("location_code")
    String locationCode;

    @SerializedName("location_category")
    LocationCategory locationCategory;

    @SerializedName("area_polygon")
    String areaPolygon;

    @SerializedName("area_centre")
    Location centre;

    @SerializedName("area_radius")
    long redius;

    @SerializedName("meeting_points")
    ArrayList<MeetingPoint> meetingPoints;
}
