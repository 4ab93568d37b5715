/*
 * Requests loyalty card transactions and, on success, posts the balance and transaction list
 * together as one content object. getDefaults adds the base defaults and the token to the request
 * bundle.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import java.util.List;

/**
 * A page of the user's loyalty card transactions up to a date, with the balance.
 */
public class GetLoyaltyCardTransactionsFromDate extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetLoyaltyCardTransactionsFromDate");
    }

    public static class Result extends BaseResult {
        @SerializedName("Content")
        public Content content;
    }

    /**
     * One transaction. Date is kept as the server's string and is not parsed; Amount is a double.
     */
    public static class Transaction {
        @SerializedName("Date")
        public String date;
        @SerializedName("Description")
        public String description;
        @SerializedName("Amount")
        public double amount;
    }

    /**
     * Balance is a primitive double, so it reads 0.0 if the reply omits it. Transactions stays
     * null in that case.
     */
    public static class Content {
        @SerializedName("Balance")
        public double balance;
        @SerializedName("Transactions")
        public List<Transaction> transactions;
    }

    @SerializedName("GetLoyaltyCardTransactionsFromDateResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        // The bundle is filled by getDefaults before the download starts on the shared executor.
        return new Tasks.Download<>(GetLoyaltyCardTransactionsFromDate.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle data) {
        // The BaseClass helpers' results are dropped; the caller's bundle is returned.
        BaseClass.getDefaults(data);
        BaseClass.putToken(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // A reply without GetLoyaltyCardTransactionsFromDateResult counts as a failure.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The whole content, balance with transactions, goes into the event.
        return new EVENT_GET_LOYALTY_CARD_TRANSACTIONS(payload.content);
    }
}
