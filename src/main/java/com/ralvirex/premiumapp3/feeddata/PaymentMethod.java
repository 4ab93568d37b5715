/*
 * Holds the server's payment method pair of id and numeric type, with PaymentType turning the
 * number into a named kind by enum position. Its Parcelable form writes id, then type.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A payment method as the server knows it: its id and its type number (1 cash, 2 credit card,
 * 3 PayPal, 4 personal account, 5 purse account).
 */
public class PaymentMethod implements Parcelable {

    /**
     * Constant order is the server's type numbering, with INVALID taking position 0, so adding or
     * moving a constant changes how every type number is read.
     */
    public enum PaymentType {
        INVALID("Invalid"),
        CASH("Cash"),
        CREDIT_CARD("Credit card"),
        PAYPAL("PayPal"),
        PERSONAL_ACCOUNT("Personal account"),
        PURSE_ACCOUNT("Purse account");

        /**
         * Text for showing the kind to the user, distinct from the constant's name.
         */
        private final String prettyName;

        PaymentType(String prettyName) {
            this.prettyName = prettyName;
        }

        public String getPrettyName() {
            return prettyName;
        }

        public boolean isCash() {
            return this == CASH;
        }

        public boolean isAccount() {
            return this == PERSONAL_ACCOUNT || this == PURSE_ACCOUNT;
        }
    }

    @SerializedName("Id")
    public int id;
    @SerializedName("Type")
    public int type;

    public PaymentMethod(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getPaymentMethodType() {
        return type;
    }

    public PaymentType getPaymentType() {
        // Indexes values() by the type number when it lies from 1 to 5: type 2 gives CREDIT_CARD,
        // while 0, negatives and 6 or more give INVALID.
        return type > 0 && type < PaymentType.values().length ? PaymentType.values()[type] : PaymentType.INVALID;
    }

    protected PaymentMethod(Parcel in) {
        id = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}
