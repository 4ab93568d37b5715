/*
 * Holds the current position, heading and callsign of a booking's car, with an optional ETA, as
 * read from the server's Content object.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Where a booking's car is now.
 */
public class GetCarLocationResult extends BaseResult {
    @SerializedName("Content")
    public Content content;

    public static class Content {
        @SerializedName("Latitude")
        private double vehicleLatitude;
        @SerializedName("Longitude")
        private double vehicleLongitude;
        @SerializedName("Heading")
        private float heading;
        @SerializedName("Callsign")
        private String vehicleCallSign;
        /**
         * This is a boxed Long, so a reply without EtaSeconds leaves null, which callers can tell
         * apart from an ETA of zero. The primitive fields fall back to 0 instead.
         */
        @SerializedName("EtaSeconds")
        private Long etaSeconds;

        public double getVehicleLatitude() {
            return vehicleLatitude;
        }

        public double getVehicleLongitude() {
            return vehicleLongitude;
        }

        public float getHeading() {
            return heading;
        }

        public String getVehicleCallSign() {
            return vehicleCallSign;
        }

        public Long getEtaSeconds() {
            return etaSeconds;
        }
    }
}
