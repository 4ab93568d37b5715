// Stand-in for the JudoPay SDK's card receipt (com.judopay.model), which is not served here; the stand-in card screen
// never returns one, so it only carries the fields the app reads.
package com.judopay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Receipt implements Parcelable {
    private String currency;
    private String errorExplanation;
    private Date createdAt;
    private Consumer consumer;
    private CardDetails cardDetails;

    public static class Consumer {
        private String consumerToken;

        public String getConsumerToken() { return consumerToken; }
    }

    public static class CardDetails {
        private String token;
        private String endDate;
        private String lastFour;
        private int type;

        public String getToken() { return token; }
        public String getEndDate() { return endDate; }
        public String getLastFour() { return lastFour; }
        public int getType() { return type; }
    }

    public String getCurrency() { return currency; }
    public String getErrorExplanation() { return errorExplanation; }
    public Date getCreatedAt() { return createdAt; }
    public Consumer getConsumer() { return consumer; }
    public CardDetails getCardDetails() { return cardDetails; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeString(errorExplanation);
    }

    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        public Receipt createFromParcel(Parcel in) {
            Receipt receipt = new Receipt();
            receipt.currency = in.readString();
            receipt.errorExplanation = in.readString();
            return receipt;
        }
        public Receipt[] newArray(int size) { return new Receipt[size]; }
    };
}
