package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The ETA the server gave with the cars near the pickup, carried on to the booking: minutes, and
 * the car it was worked out for.
 */
public class ETADetails implements Parcelable {
    @SerializedName("Minutes")
    private long minutes;
    @SerializedName("Callsign")
    private String callsign;

    protected ETADetails(Parcel in) {
        minutes = in.readLong();
        callsign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(minutes);
        dest.writeString(callsign);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ETADetails> CREATOR = new Creator<ETADetails>() {
        @Override
        public ETADetails createFromParcel(Parcel in) {
            return new ETADetails(in);
        }

        @Override
        public ETADetails[] newArray(int size) {
            return new ETADetails[size];
        }
    };
}
