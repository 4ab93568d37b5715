// Stand-in for the JudoPay SDK's card receipt (com.judopay.model), which is not served here: the card that the stand-in
// card screen registered, with only the fields the app reads.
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

    private Receipt() {
    }

    /** A registered card: its currency, the consumer's and the card's tokens, expiry (MMYY), last four digits and type. */
    public Receipt(String currency, String consumerToken, String cardToken, String endDate, String lastFour, int type) {
        this.currency = currency;
        this.createdAt = new Date();
        this.consumer = new Consumer();
        this.consumer.consumerToken = consumerToken;
        this.cardDetails = new CardDetails();
        this.cardDetails.token = cardToken;
        this.cardDetails.endDate = endDate;
        this.cardDetails.lastFour = lastFour;
        this.cardDetails.type = type;
    }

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
        dest.writeInt(consumer == null ? 0 : 1);
        if (consumer != null) {
            dest.writeString(consumer.consumerToken);
            dest.writeString(cardDetails.token);
            dest.writeString(cardDetails.endDate);
            dest.writeString(cardDetails.lastFour);
            dest.writeInt(cardDetails.type);
            dest.writeLong(createdAt.getTime());
        }
    }

    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        public Receipt createFromParcel(Parcel in) {
            Receipt receipt = new Receipt();
            receipt.currency = in.readString();
            receipt.errorExplanation = in.readString();
            if (in.readInt() == 1) {
                receipt = new Receipt(receipt.currency, in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
                receipt.createdAt = new Date(in.readLong());
            }
            return receipt;
        }
        public Receipt[] newArray(int size) { return new Receipt[size]; }
    };
}
