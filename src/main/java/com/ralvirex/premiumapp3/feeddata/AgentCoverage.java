/*
 * Maps the agent coverage from JSON through Gson: a radius and a Region outline made of Coordinate
 * points, which toLatLngList turns into map LatLng values.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The area this app's agent serves, from the app preferences: a radius in metres and a region
 * outline.
 */
public class AgentCoverage {

    public static class Coordinate {
        @SerializedName("Latitude")
        public double latitude;
        @SerializedName("Longitude")
        public double longitude;
    }

    public static class Region {
        @SerializedName("Coordinates")
        private List<Coordinate> coordinates;

        public List<Coordinate> getCoordinates() {
            return coordinates;
        }

        /**
         * Builds a new list on each call, in the server's point order. A missing Coordinates array
         * gives an empty list rather than null, while getCoordinates returns the field as it is,
         * null included.
         */
        public List<LatLng> toLatLngList() {
            List<LatLng> list = new ArrayList<>();
            if (coordinates != null) {
                for (Coordinate coordinate : coordinates) {
                    list.add(new LatLng(coordinate.latitude, coordinate.longitude));
                }
            }
            return list;
        }
    }

    @SerializedName("Radius")
    private int radius;
    @SerializedName("Region")
    private Region region;

    public int getRadius() {
        return radius;
    }

    public Region getRegion() {
        return region;
    }
}
