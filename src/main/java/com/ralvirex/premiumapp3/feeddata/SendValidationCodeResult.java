package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * Returned from the send validation code web service call
 */
public class SendValidationCodeResult extends BaseResult {
    /**
     * True or false as sent in the response's "Content" key; defaults to false when that key is
     * absent.
     */
    @SerializedName("Content")
    boolean content;
}
