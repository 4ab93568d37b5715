/*
 * Data model for one best offer returned by a search. Gson fills it through the SerializedName
 * keys, and Android components pass it between them as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in the same order and with the same types, because a Parcel
 * stores no field names. CREATOR calls that constructor to rebuild an object. Most values stay as
 * the raw strings from the feed, and getPricingMethod turns the pricing method text into a
 * PricingMethod value.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The data that is returned for a search best offer
 */
public class SearchBestOfferPapp3Content implements Parcelable {
    @SerializedName("AgentFleetId") public String agentFleetId;
    @SerializedName("AllowCabXBookings") public String allowCabXBookings;
    @SerializedName("BookingId") public String bookingId;
    @SerializedName("BookingReference") public String bookingReference;
    @SerializedName("CabExchangeVendorId") public String cabExchangeVendorId;
    @SerializedName("Currency") public String currency;
    /**
     * EtaInSeconds and EtaSeconds come from two separate JSON keys and are both kept as unparsed
     * strings; nothing here converts or merges them.
     */
    @SerializedName("EtaInSeconds") public String etaInSeconds;
    @SerializedName("EtaSeconds") public String etaSeconds;
    @SerializedName("FailureCode") public String failureCode;
    @SerializedName("FailureReason") public String failureReason;
    @SerializedName("Gratuitity") public String gratuitity;
    @SerializedName("IsAvailable") public boolean isAvailable;
    @SerializedName("IsChanged") public String isChanged;
    @SerializedName("JobNumber") public String jobNumber;
    @SerializedName("Luggage") public int luggage;
    /**
     * luggage and offerId are the only int fields, and Gson leaves them at 0 when their key is
     * missing.
     */
    @SerializedName("OfferId") public int offerId;
    @SerializedName("PreviousPrice") public String previousPrice;
    @SerializedName("SagePayThreeDAuthResult") public String sagePayThreeDAuthResult;
    @SerializedName("PaymentIsSecuredOnline") public boolean paymentIsSecuredOnline;
    @SerializedName("PickupMessage") public String pickupMessage;
    @SerializedName("PricingMethod") public String pricingMethod;
    @SerializedName("PromotionCodeDiscount") public double promotionCodeDiscount;
    @SerializedName("Promotions") public String promotions;
    @SerializedName("SearchId") public String searchId;
    /**
     * The -2 is only the field initializer; the Parcel constructor replaces it with the double
     * that writeToParcel stored.
     */
    @SerializedName("PreAuthPrice") public double preAuthPrice = -2;
    @SerializedName("Price") public double price = -2;
    @SerializedName("Surcharge") public String surcharge;
    @SerializedName("VehicleCategory") public String vehicleCategory;
    @SerializedName("VehicleType") public String vehicleType;
    @SerializedName("VendorName") public String vendorName;
    @SerializedName("VendorPhone") public String vendorPhone;
    @SerializedName("VendorMessage") public String vendorMessage;

    /**
     * Compared ignoring case in getPricingMethod, so feed values of fixed, Fixed or FIXED all
     * match.
     */
    private static final String FIXED_PAYMENT_METHOD = "fixed";

    /**
     * Reads values in the order writeToParcel writes them, which differs from the declaration
     * order; for example, preAuthPrice comes right after pickupMessage. Adding, removing or moving
     * a field on only one side shifts every later read onto the wrong value.
     */
    protected SearchBestOfferPapp3Content(Parcel in) {
        agentFleetId = in.readString();
        allowCabXBookings = in.readString();
        bookingId = in.readString();
        bookingReference = in.readString();
        cabExchangeVendorId = in.readString();
        currency = in.readString();
        etaInSeconds = in.readString();
        etaSeconds = in.readString();
        failureCode = in.readString();
        failureReason = in.readString();
        gratuitity = in.readString();
        // Each boolean travels as a single byte, written as 1 or 0 and read back as true for any
        // non-zero byte.
        isAvailable = in.readByte() != 0;
        isChanged = in.readString();
        jobNumber = in.readString();
        luggage = in.readInt();
        offerId = in.readInt();
        paymentIsSecuredOnline = in.readByte() != 0;
        pickupMessage = in.readString();
        preAuthPrice = in.readDouble();
        previousPrice = in.readString();
        price = in.readDouble();
        pricingMethod = in.readString();
        promotionCodeDiscount = in.readDouble();
        promotions = in.readString();
        sagePayThreeDAuthResult = in.readString();
        searchId = in.readString();
        surcharge = in.readString();
        vehicleCategory = in.readString();
        vehicleType = in.readString();
        vendorName = in.readString();
        vendorPhone = in.readString();
        vendorMessage = in.readString();
    }

    /**
     * Parcelable needs this to rebuild instances from a Parcel; newArray returns an array of the
     * given size with every slot null.
     */
    public static final Creator<SearchBestOfferPapp3Content> CREATOR = new Creator<SearchBestOfferPapp3Content>() {
        @Override
        public SearchBestOfferPapp3Content createFromParcel(Parcel in) {
            return new SearchBestOfferPapp3Content(in);
        }

        @Override
        public SearchBestOfferPapp3Content[] newArray(int size) {
            return new SearchBestOfferPapp3Content[size];
        }
    };

    @Override
    public String toString() {
        // Joins the name and value of each field into one string, and null fields print as the
        // text null through Java string concatenation.
        return "agentFleetId = " + agentFleetId +
                "\nallowCabXBookings = " + allowCabXBookings +
                "\nbookingId = " + bookingId +
                "\nbookingReference = " + bookingReference +
                "\ncabExchangeVendorId = " + cabExchangeVendorId +
                "\ncurrency = " + currency +
                "\netaInSeconds = " + etaInSeconds +
                "\netaSeconds = " + etaSeconds +
                "\nfailureCode = " + failureCode +
                "\nfailureReason = " + failureReason +
                "\ngratuity = " + gratuitity +
                "\nisAvailable = " + isAvailable +
                "\nisChanged = " + isChanged +
                "\njobNumber = " + jobNumber +
                "offerId = " + offerId +
                "paymentIsSecuredOnline = " + paymentIsSecuredOnline +
                "\nluggage = " + luggage +
                "\npickupMessage = " + pickupMessage +
                "\npreAuthPrice = " + preAuthPrice +
                "\npreviousPrice = " + previousPrice +
                "\nprice = " + price +
                "\npricingMethod = " + pricingMethod +
                "promotions = " + promotions +
                "\npromotionCodeDiscount = " + promotionCodeDiscount +
                "\nsagePayThreeDAuthResult = " + sagePayThreeDAuthResult +
                "searchId = " + searchId +
                "\nsearchId = " + searchId +
                "\nsurcharge = " + surcharge +
                "\nvehicleCategory = " + vehicleCategory +
                "\nvehicleType = " + vehicleType +
                "\nvendorName = " + vendorName +
                "\nvendorPhone = " + vendorPhone +
                "\nvendorMessage = " + vendorMessage;
    }

    /**
     * Returns 0 because every field is a string or a primitive and none is a file descriptor, the
     * only special content that Parcelable flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with the Parcel call that matches its type; the flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(agentFleetId);
        parcel.writeString(allowCabXBookings);
        parcel.writeString(bookingId);
        parcel.writeString(bookingReference);
        parcel.writeString(cabExchangeVendorId);
        parcel.writeString(currency);
        parcel.writeString(etaInSeconds);
        parcel.writeString(etaSeconds);
        parcel.writeString(failureCode);
        parcel.writeString(failureReason);
        parcel.writeString(gratuitity);
        parcel.writeByte((byte) (isAvailable ? 1 : 0));
        parcel.writeString(isChanged);
        parcel.writeString(jobNumber);
        parcel.writeInt(luggage);
        parcel.writeInt(offerId);
        parcel.writeByte((byte) (paymentIsSecuredOnline ? 1 : 0));
        parcel.writeString(pickupMessage);
        // Prices are written as raw doubles, so a stored -2 or any other value survives the round
        // trip unchanged.
        parcel.writeDouble(preAuthPrice);
        parcel.writeString(previousPrice);
        parcel.writeDouble(price);
        parcel.writeString(pricingMethod);
        parcel.writeDouble(promotionCodeDiscount);
        parcel.writeString(promotions);
        parcel.writeString(sagePayThreeDAuthResult);
        parcel.writeString(searchId);
        parcel.writeString(surcharge);
        parcel.writeString(vehicleCategory);
        parcel.writeString(vehicleType);
        parcel.writeString(vendorName);
        parcel.writeString(vendorPhone);
        parcel.writeString(vendorMessage);
    }

    /**
     * Returns FIXED only when pricingMethod equals fixed ignoring case; null, empty or any other
     * text, such as metered, falls back to ESTIMATED. The null check runs first so that a missing
     * feed value does not throw.
     */
    public PricingMethod getPricingMethod(){
        return (pricingMethod != null && pricingMethod.equalsIgnoreCase(FIXED_PAYMENT_METHOD)) ? PricingMethod.FIXED : PricingMethod.ESTIMATED;
    }
}
