package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The envelope of every server reply: its status ("SUCCESS", "WARNING" or "ERROR") and messages,
 * with the reply's own content in the subclass.
 */
public class BaseResult {

    public static class Info {
        @SerializedName("Status")
        public String status;
        @SerializedName("Messages")
        public List<Message> messages;
    }

    public static class Message {
        @SerializedName("Code")
        public String code;
        @SerializedName("Details")
        public String details;
        @SerializedName("Url")
        public String url;
    }

    @SerializedName("Info")
    public Info info;

    public boolean isSuccess() {
        return info != null && "SUCCESS".equals(info.status);
    }

    public boolean isWarning() {
        return info != null && "WARNING".equals(info.status);
    }
}
