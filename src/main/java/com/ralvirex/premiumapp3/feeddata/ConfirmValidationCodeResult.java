/*
 * Result whose Content string is read from JSON through the inherited result fields.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class ConfirmValidationCodeResult extends BaseResult {
    @SerializedName("Content")
    public String content;
}
