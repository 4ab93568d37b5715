/*
 * Carries the four flight fields a pickup needs, copied from a FlightDetails, under the JSON names
 * the booking confirmation uses. It also moves them between Android components as a Parcelable.
 * The Parcel constructor must read the strings in the order writeToParcel writes them: id, number,
 * arrival airport code, arrival date.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The flight a pickup meets, as sent with a booking confirmation.
 */
public class FlightPickupDetails implements Parcelable {
    @SerializedName("FlightId")
    private final String flightId;
    @SerializedName("FlightNumber")
    private final String flightNumber;
    @SerializedName("ArrivalAirportCode")
    private final String arrivalAirportCode;
    @SerializedName("ArrivalDate")
    private final String arrivalDate;

    /**
     * Copies the four field values at construction, so later changes to the FlightDetails fields
     * are not seen here; a null flightDetails throws NullPointerException.
     */
    public FlightPickupDetails(FlightDetails flightDetails) {
        flightId = flightDetails.flightId;
        flightNumber = flightDetails.flightNumber;
        arrivalAirportCode = flightDetails.arrivalAirportCode;
        arrivalDate = flightDetails.arrivalDate;
    }

    protected FlightPickupDetails(Parcel in) {
        flightId = in.readString();
        flightNumber = in.readString();
        arrivalAirportCode = in.readString();
        arrivalDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flightId);
        dest.writeString(flightNumber);
        dest.writeString(arrivalAirportCode);
        dest.writeString(arrivalDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns an array of nulls.
     */
    public static final Creator<FlightPickupDetails> CREATOR = new Creator<FlightPickupDetails>() {
        @Override
        public FlightPickupDetails createFromParcel(Parcel in) {
            return new FlightPickupDetails(in);
        }

        @Override
        public FlightPickupDetails[] newArray(int size) {
            return new FlightPickupDetails[size];
        }
    };
}
