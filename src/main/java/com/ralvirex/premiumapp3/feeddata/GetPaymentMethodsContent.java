/*
 * Holds one entry of the user's payment methods list, read from JSON and passed between Android
 * components as a Parcelable. Identity rests on the nested PaymentMethod alone: equals and
 * hashCode use its id and type, so GetPaymentMethodsResult.contains finds an entry even when its
 * description or flags differ. The type accessors fall back to INVALID and 0 when paymentMethod is
 * missing.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's payment methods: the method, its description, the card it stands for (if a
 * card), and whether it is the default and in use.
 */
public class GetPaymentMethodsContent implements Parcelable {

    public static class CreditCardData {
        @SerializedName("CreditCardLastFour")
        public String creditCardLastFour;
        @SerializedName("CreditCardType")
        public String creditCardType;
    }

    @SerializedName("PaymentMethod")
    public PaymentMethod paymentMethod;
    @SerializedName("Description")
    public String description;
    @SerializedName("CreditCardData")
    public CreditCardData creditCardData;
    @SerializedName("IsDefault")
    public boolean isDefault;
    @SerializedName("IsInUse")
    public boolean isInUse;

    GetPaymentMethodsContent() {
    }

    /**
     * The method that stands for "no usable payment method".
     */
    public static GetPaymentMethodsContent getInvalidPaymentMethod() {
        GetPaymentMethodsContent invalid = new GetPaymentMethodsContent();
        // Id -1 with type 0: PaymentMethod.getPaymentType maps 0 to INVALID, so getPaymentType and
        // isCardPaymentType treat this entry as no method.
        invalid.paymentMethod = new PaymentMethod(-1, 0);
        // Set to empty so the placeholder has a description, unlike an unset field, which stays
        // null.
        invalid.description = "";
        return invalid;
    }

    public PaymentMethod.PaymentType getPaymentType() {
        return paymentMethod == null ? PaymentMethod.PaymentType.INVALID : paymentMethod.getPaymentType();
    }

    public int getPaymentMethodType() {
        return paymentMethod == null ? 0 : paymentMethod.getPaymentMethodType();
    }

    public boolean isCardPaymentType() {
        return getPaymentType() == PaymentMethod.PaymentType.CREDIT_CARD;
    }

    /**
     * Two entries are the same method when their ids and types match.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GetPaymentMethodsContent)) {
            return false;
        }
        GetPaymentMethodsContent content = (GetPaymentMethodsContent) other;
        // Both entries need a paymentMethod. Description, card data and the flags are ignored, so
        // an older copy still matches its refreshed entry.
        return paymentMethod != null && content.paymentMethod != null
                && paymentMethod.id == content.paymentMethod.id && paymentMethod.type == content.paymentMethod.type;
    }

    @Override
    public int hashCode() {
        // Matches equals by using only id and type: id 7 with type 2 hashes to 7 * 31 + 2 = 219,
        // and the invalid placeholder to -31.
        return paymentMethod == null ? 0 : paymentMethod.id * 31 + paymentMethod.type;
    }

    protected GetPaymentMethodsContent(Parcel in) {
        paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        description = in.readString();
        isDefault = in.readByte() != 0;
        isInUse = in.readByte() != 0;
        // A flag byte written by writeToParcel tells whether card data follows; without it the
        // reader could not tell a missing card from its two strings.
        if (in.readByte() != 0) {
            creditCardData = new CreditCardData();
            creditCardData.creditCardLastFour = in.readString();
            creditCardData.creditCardType = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentMethod, flags);
        dest.writeString(description);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isInUse ? 1 : 0));
        // Writes in the order the Parcel constructor reads: method, description, isDefault,
        // isInUse, then a card flag and, only when it is 1, the last four digits and card type.
        dest.writeByte((byte) (creditCardData != null ? 1 : 0));
        if (creditCardData != null) {
            dest.writeString(creditCardData.creditCardLastFour);
            dest.writeString(creditCardData.creditCardType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPaymentMethodsContent> CREATOR = new Creator<GetPaymentMethodsContent>() {
        @Override
        public GetPaymentMethodsContent createFromParcel(Parcel in) {
            return new GetPaymentMethodsContent(in);
        }

        @Override
        public GetPaymentMethodsContent[] newArray(int size) {
            return new GetPaymentMethodsContent[size];
        }
    };
}
