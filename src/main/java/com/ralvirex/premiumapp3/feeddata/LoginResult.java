package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a log in: the session token and the user's profile.
 */
public class LoginResult extends BaseResult {
    @SerializedName("Content")
    public Content content;

    public static class Content {
        @SerializedName("Token")
        public String token;
        @SerializedName("Profile")
        public UserProfile profile;
    }
}
