/*
 * Charges a stored credit card to top up a loyalty balance and routes the reply to one of three
 * events. performDownload shows a waiting indicator, adds defaults, the token and a fixed vendor
 * id to the extras, then runs the request on the shared executor. The reply is mapped by Gson into
 * the nested result classes; success requires a payload, content and a status of "SUCCESS". A
 * successful reply with a SagePay 3-D auth block becomes a 3-D Secure event, otherwise a plain
 * top-up event; error and timeout become an error event, while cancellation only dismisses the
 * indicator.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_LOYALTY;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_LOYALTY_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_THREE_D_SECURE;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class TopUpLoyaltyTransaction extends BaseClass {

    @SerializedName("TopUpLoyaltyWithCreditCardTransactionResult")
    public TopUpLoyaltyWithCreditCardTransactionResult payload;
    /**
     * The outer Gson wrapper; status comes from BaseResult and the useful data sits in content.
     */
    public class TopUpLoyaltyWithCreditCardTransactionResult extends BaseResult{
        @SerializedName("Content")
        public TopUpLoyaltyTransactionResultContent content;
    }

    /**
     * Holds either an auth block for an extra card check or a balance, plus an email, as the reply
     * supplies them.
     */
    public class TopUpLoyaltyTransactionResultContent{
        @SerializedName("SagePayThreeDAuthResult")
        public TopUpLoyaltyTransactionSagePayThreeDAuthResult sagePayAuth;
        @SerializedName("Balance")
        public TopUpLoyaltyTransactionResultBalance balance;
        @SerializedName("Email")
        public String email;
    }
    /**
     * Values needed to continue a 3-D Secure check; their presence is what chooses the 3-D Secure
     * event.
     */
    public class TopUpLoyaltyTransactionSagePayThreeDAuthResult{
        @SerializedName("AcsUrl")
        public String acsUrl;
        @SerializedName("PaReq")
        public String paReq  ;
        /**
         * Mapped from the key exactly as spelled, "ThreeDSecurePostPge"; the Java name differs.
         */
        @SerializedName("ThreeDSecurePostPge")
        public String threeDSecurePostPage;
    }
    /**
     * Balance amount with its currency code.
     */
    public class TopUpLoyaltyTransactionResultBalance{
        @SerializedName("Value")
        public double value;
        @SerializedName("Currency")
        public String currency;
    }

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("TopUpLoyaltyWithCreditCardTransaction");
        public static final String CREDIT_CARD_ID = "creditCardId";
        public static final String AMOUNT = "amount";
        public static final String CV2 = "cv2";
        public static final String VENDOR_ID = "vendorId";
        public static final String FRIENDS_EMAIL = "friendsEmail";
    }

    @Override
    public boolean isSuccess() { return payload != null && payload.content != null && payload.info.status.equals("SUCCESS"); }

    public static AsyncTask performDownload(final Bundle extras, final ServiceAPI.CompleteInterface callback) {
        // Shows the indicator; every outcome handler below dismisses it.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW); //no callback
        return new Tasks.Download<>(TopUpLoyaltyTransaction.class, extras, callback, MetaData.URL, getDefaults(extras))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(final Bundle extras) {
        BaseClass.getDefaults(extras);
        putToken(extras);
        // Written after the base defaults on every call, so any vendorId the caller put in the
        // bundle is replaced.
        extras.putString(MetaData.VENDOR_ID, "75938");
        return extras;
    }

    @Override
    public Object getEventTypeSuccess(final Bundle extras) {
        // Dismiss before choosing the event, so the indicator clears on both branches.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);

        // No auth block means the top-up needs no further step; with one, the event carries this
        // result so its acsUrl and paReq can be reached.
        if (payload.content.sagePayAuth == null) {
            return new EVENT_TOP_UP_LOYALTY();
        }
        else {
            return new EVENT_TOP_UP_THREE_D_SECURE(this);
        }
    }

    @Override
    public Object getEventTypeError(final Bundle extras) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Errors and timeouts share one event type, so listeners cannot tell them apart.
        return new EVENT_TOP_UP_LOYALTY_ERROR();
    }

    @Override
    public Object getEventTypeTimeout(final Bundle extras) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_TOP_UP_LOYALTY_ERROR();
    }

    @Override
    public Object getEventTypeCancelled(final Bundle extras) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Cancellation raises no event, unlike error and timeout.
        return null;
    }

}
