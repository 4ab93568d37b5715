/*
 * Carries the three 3-D Secure strings read from the server's JSON and passes them between Android
 * components as a Parcelable; it has only getters, so the JSON reader fills the fields.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What a card payment needs for 3-D Secure: the bank's page, the request for it, and the page that
 * posts it.
 */
public class ThreeDSecureResult implements Parcelable {
    @SerializedName("AcsUrl")
    private String acsUrl;
    @SerializedName("PaReq")
    private String paReq;
    @SerializedName("ThreeDSecurePostPage")
    private String threeDSecurePostPage;

    public String getAcsUrl() {
        return acsUrl;
    }

    public String getPaReq() {
        return paReq;
    }

    public String getThreeDSecurePostPage() {
        return threeDSecurePostPage;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; reordering or adding a field
     * in one place but not the other mixes up the values.
     */
    protected ThreeDSecureResult(Parcel in) {
        acsUrl = in.readString();
        paReq = in.readString();
        threeDSecurePostPage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acsUrl);
        dest.writeString(paReq);
        dest.writeString(threeDSecurePostPage);
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds the object from a parcel through this static field, which every Parcelable
     * type must provide.
     */
    public static final Creator<ThreeDSecureResult> CREATOR = new Creator<ThreeDSecureResult>() {
        @Override
        public ThreeDSecureResult createFromParcel(Parcel in) {
            return new ThreeDSecureResult(in);
        }

        @Override
        public ThreeDSecureResult[] newArray(int size) {
            return new ThreeDSecureResult[size];
        }
    };
}
