/*
 * Holds a tip as a type code and a value, built from the app's gratuity setting or read back from
 * a Parcel. Gson serializes it under the keys Type and Value.
 */
package com.ralvirex.premiumapp3.ui.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.AppGlobals;

/**
 * The tip sent with a booking: type 1 is a percentage (getValue is the percent), type 0 a fixed
 * amount. A setting of none is a tip of 0%.
 */
public class GratuityCommunications implements Parcelable {
    /**
     * The only type code this class assigns by itself.
     */
    private static final int TYPE_PERCENTAGE = 1;

    @SerializedName("Type")
    private int type;
    @SerializedName("Value")
    private double value;

    /**
     * The setting constructor always yields a percentage. Settings 10, 15 and 20 map to those
     * percents, and any other setting falls to 0.
     */
    public GratuityCommunications(AppGlobals.GratuitySetting setting) {
        type = TYPE_PERCENTAGE;
        switch (setting) {
            case GRATUITY_SETTING_10:
                value = 10;
                break;
            case GRATUITY_SETTING_15:
                value = 15;
                break;
            case GRATUITY_SETTING_20:
                value = 20;
                break;
            default:
                value = 0;
                break;
        }
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, int type then double value.
     * Changing one side without the other misreads the values.
     */
    protected GratuityCommunications(Parcel in) {
        type = in.readInt();
        value = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeDouble(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GratuityCommunications> CREATOR = new Creator<GratuityCommunications>() {
        @Override
        public GratuityCommunications createFromParcel(Parcel in) {
            return new GratuityCommunications(in);
        }

        @Override
        public GratuityCommunications[] newArray(int size) {
            return new GratuityCommunications[size];
        }
    };
}
