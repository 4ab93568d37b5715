/*
 * Builds and sends a registration request and stores the new account when it succeeds. Static put
 * helpers write each field into the request bundle under its MetaData key. getDefaults adds base
 * defaults, a fixed app version and an empty token, and performDownload runs the request on the
 * shared executor. On success the returned profile is saved with the returned token, and the email
 * and password hash are kept for auto-login. Success and error both produce
 * EVENT_REGISTER_RESPONSE, and the error getters read the first server message.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.RegisterResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class Register extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String EMAIL_ADDRESS = "email";
        public static final String PASSWORD_HASH = "password";
        public static final String CLEAR_PASSWORD = "clearPassword";
        public static final String APP_VERSION = "appVersion";
        public static final String VALIDATION_TOKEN = "validationToken";
        public static final String COUNTRY_CODE = "countrycode";
        public static final String TELEPHONE_NUMBER = "phoneNo";
        public static final String FULLNAME = "fullName";
        public static final String URL = Utility.getUri("Register");
        public static final String CONFIRMATION_CODE = "CONFIRMATION_CODE";
        public static final String CONFIRMATION_CODE_USER_TOKEN = "CONFIRMATION_CODE_USER_TOKEN";

    }

    @SerializedName("RegisterResult")
    RegisterResult payload;

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callBack) {
        Tasks.Download<Register> download =
                new Tasks.Download<>(Register.class, bundle, callBack, MetaData.URL,
                        getDefaults(bundle));

        AsyncTask task = download.executeOnExecutor(executorService);
        return task;
    }

    public static Bundle getDefaults(Bundle bundle) {
        BaseClass.getDefaults(bundle);
        // Written after the base defaults, so this version and the empty token replace any values
        // with the same keys.
        bundle.putString(MetaData.APP_VERSION, "32.1.17.0");
        bundle.putString(MetaData.TOKEN, "");
        return bundle;
    }

    public static void putPasswordAsParameter(Bundle bundle, String clearPassword) {
        bundle.putString(Register.MetaData.CLEAR_PASSWORD, clearPassword);
        // Sends both the clear password and the hash computed by UserProfile; the hash goes under
        // the "password" key, the same key that Login uses.
        bundle.putString(Register.MetaData.PASSWORD_HASH, UserProfile.getPasswordHashFromClearTextPassword(clearPassword));
    }

    public static void putEmailAddressAsParameter(Bundle bundle, String sEmailAddress) {
        bundle.putString(Register.MetaData.EMAIL_ADDRESS, sEmailAddress);
    }

    public static void putFullNameParameter(Bundle bundle, String sFullName) {
        bundle.putString(Register.MetaData.FULLNAME, sFullName);
    }

    public static void putTelephoneAsParameter(Bundle bundle, String sCountryCode, String sTelephoneNumber) {
        // All leading zeros are stripped from the local number and the country code is prefixed
        // with no separator. For example "+44" and "07700" give "+447700", and "00123" becomes
        // "123" before the prefix is added.
        bundle.putString(Register.MetaData.TELEPHONE_NUMBER, sCountryCode + sTelephoneNumber.replaceAll("^0+", ""));
    }

    public static void putAreaIdAsParameter(Bundle bundle, String sAreaId) {
        // Stored under the "countrycode" key, separately from the prefix already folded into the
        // phone number.
        bundle.putString(Register.MetaData.COUNTRY_CODE, sAreaId);
    }

    public static void putUserEnteredConfirmationCode(Bundle bundle, String sConfirmationCode) {
        bundle.putString(Register.MetaData.CONFIRMATION_CODE, sConfirmationCode);
    }

    public static void putConfirmationCodeToken(Bundle bundle, String sConfirmationCodeUserToken) {
        bundle.putString(Register.MetaData.CONFIRMATION_CODE_USER_TOKEN, sConfirmationCodeUserToken);
    }

    @Override
    public Object getEventTypeSuccess(Bundle parameters) {
        // getUserProfile and getToken read payload.content directly; the token from the reply is
        // attached before the profile is saved.
        getUserProfile().setToken(getToken()).saveUserProfile();
        // Auto-login keeps the hashed password, not the clear one.
        Prefs.getInstance().setAutoLoginPassword(parameters.getString(MetaData.PASSWORD_HASH, ""));
        Prefs.getInstance().setAutoLoginUserName(parameters.getString(MetaData.EMAIL_ADDRESS, ""));
        return new EVENT_REGISTER_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle bundle) {
        return new EVENT_REGISTER_RESPONSE(this);
    }

    public UserProfile getUserProfile() {
        return payload.content.userProfile;
    }

    public String getToken() {
        return payload.content.token;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.content != null && payload.info.status.contentEquals("SUCCESS");
    }

    public String getErrorCode() {
        // Returns null when there are no messages; payload.info itself is read without a check.
        return (payload.info.messages != null) && (payload.info.messages.size() > 0) ? payload.info.messages.get(0).code : null;
    }

    public String getErrorDetails() {
        return (payload.info.messages != null) && (payload.info.messages.size() > 0) ? payload.info.messages.get(0).details : null;
    }

}
