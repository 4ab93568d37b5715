package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * An icon from an icon font, as the app preferences give it: the glyph code and the font.
 */
public class Icon {
    @SerializedName("code")
    public String code;
    @SerializedName("font")
    public String font;

    public String getCode() {
        return code;
    }
}
