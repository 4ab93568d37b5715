package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a registration: the session token and the new user's profile.
 */
public class RegisterResult extends BaseResult {
    @SerializedName("Content")
    public Content content;

    public static class Content {
        @SerializedName("Token")
        public String token;
        @SerializedName("UserProfile")
        public UserProfile userProfile;
    }
}
