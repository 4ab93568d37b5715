package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app preferences of one download stage: each has a name, a value, the type of the value
 * (Colour, List, Image, Icon, Object, Boolean, String, Int or Float) and the stage it belongs to; the
 * content says when the preferences last changed.
 */
public class AppPreferencesResult extends BaseResult {

    public static class Preference {
        @SerializedName("Name")
        public String name;
        @SerializedName("Value")
        public Object value;
        @SerializedName("ValueType")
        public String valueType;
        @SerializedName("Stage")
        public int stage;
    }

    public static class Content {
        @SerializedName("Preferences")
        public List<Preference> preferences;
        @SerializedName("LastModified")
        public String lastModified;
    }

    @SerializedName("Content")
    public Content content;
}
