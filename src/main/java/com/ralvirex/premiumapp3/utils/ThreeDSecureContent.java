package com.ralvirex.premiumapp3.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a loyalty top-up needs for 3-D Secure: the bank's page, the request for it, the page that
 * posts it, and the e-mail of the friend a gift goes to (empty for the user's own card).
 */
public class ThreeDSecureContent implements Parcelable {
    public final String acsUrl;
    public final String paReq;
    public final String threeDSecurePostPage;
    public final String loyaltyEmail;

    public ThreeDSecureContent(String acsUrl, String paReq, String threeDSecurePostPage, String loyaltyEmail) {
        this.acsUrl = acsUrl;
        this.paReq = paReq;
        this.threeDSecurePostPage = threeDSecurePostPage;
        this.loyaltyEmail = loyaltyEmail;
    }

    protected ThreeDSecureContent(Parcel in) {
        acsUrl = in.readString();
        paReq = in.readString();
        threeDSecurePostPage = in.readString();
        loyaltyEmail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acsUrl);
        dest.writeString(paReq);
        dest.writeString(threeDSecurePostPage);
        dest.writeString(loyaltyEmail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThreeDSecureContent> CREATOR = new Creator<ThreeDSecureContent>() {
        @Override
        public ThreeDSecureContent createFromParcel(Parcel in) {
            return new ThreeDSecureContent(in);
        }

        @Override
        public ThreeDSecureContent[] newArray(int size) {
            return new ThreeDSecureContent[size];
        }
    };
}
