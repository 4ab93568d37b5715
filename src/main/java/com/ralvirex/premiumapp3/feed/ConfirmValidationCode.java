/*
 * Posts a validation code, sent with phone number and email keys, to the ConfirmValidationCode
 * endpoint and turns the parsed result into an event. performDownload first adds the client, agent
 * and token entries to the bundle. A reply with content becomes a response event carrying that
 * content. The error hook reports whether the server rejected the code itself, as opposed to
 * failing for some other reason.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.ConfirmValidationCodeResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class ConfirmValidationCode extends BaseClass {
    @SerializedName("ConfirmValidationCodeResult")
    public ConfirmValidationCodeResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String PHONE_NUMBER = "telephone";
        public static final String EMAIL = "email";
        public static final String CODE = "code";

        /**
         * Resolved once, when MetaData is first initialised.
         */
        public static final String URL = Utility.getUri("ConfirmValidationCode");
    }

    public static AsyncTask performDownload(Bundle data,
                                            ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(ConfirmValidationCode.class, data, callback,
                MetaData.URL, getDefaults(data)).executeOnExecutor(
                executorService, new Void[0]);
    }

    public static Bundle getDefaults( Bundle data ) {
        BaseClass.getDefaults( data );
        BaseClass.putToken( data );
        return data;
    }

    public boolean isSuccess() {
        // Only the presence of content is checked; the reply's status is not examined here.
        return payload != null && payload.content != null;
    }

    public Object getEventTypeSuccess(final Bundle data) {
        // Dereferences payload.content directly, so it relies on the non-null checks that
        // isSuccess makes.
        return new EVENT_CONFIRM_VALIDATION_CODE_RESPONSE(this.payload.content);
    }

    public Object getEventTypeError(final Bundle data) {
        return new EVENT_CONFIRM_VALIDATION_CODE_ERROR(isIncorrectCode());
    }

    private boolean isIncorrectCode() {
        // Returns true only when the status is "ERROR" and the first message's code is "error001";
        // any later messages are ignored.
        return payload != null && payload.info != null && payload.info.status.contentEquals("ERROR") && payload.info.messages != null && payload.info.messages.size() > 0 && (payload.info.messages.get(0).code.contentEquals("error001"));
    }


}
