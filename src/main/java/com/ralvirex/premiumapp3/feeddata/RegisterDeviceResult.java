package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to registering (or unregistering) the device for notifications.
 */
public class RegisterDeviceResult extends BaseResult {
    @SerializedName("Content")
    public boolean content;
}
