package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a profile save: whether it was saved.
 */
public class SaveProfileResult extends BaseResult {
    @SerializedName("Content")
    public boolean content;
}
