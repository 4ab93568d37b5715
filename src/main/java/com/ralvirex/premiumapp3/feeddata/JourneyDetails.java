/*
 * Holds everything needed to request a journey in final fields: pickup and destination, pickup
 * time, booking type, payment, vehicle, ETA values, loyalty use, quotation and gratuity choices, a
 * previous quote, and booking flags. The public constructor normalises the raw inputs once. The
 * object then travels between Android components as a Parcelable, and getParameters copies a
 * subset of its fields into a Bundle under string keys. writeToParcel and the private Parcel
 * constructor must write and read the same fields in the same order with the same types.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feed.GetSearchBestOfferPapp3;
import com.ralvirex.premiumapp3.ui.datatype.GratuityCommunications;
import com.ralvirex.premiumapp3.utils.PickupAddress;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Calendar;
import java.util.EnumSet;

/**
 * Class that contains all JourneyDetails parsection methods
 */
public class JourneyDetails  implements android.os.Parcelable {

    private final PickupAddress pickupAddress;
    private final PickupAddress destinationAddress;
    private final String driverNote;
    private final String localPickupDate;
    private final String luggage;
    /**
     * Collapsed from an EnumSet of booking types by BookingType.getValue.
     */
    private final int bookingType;
    private final PaymentMethod paymentType;
    private final String pickUpDate;
    private final String loyaltyCardNumber;
    private final long publishedETA;
    private final long routeETA;
    private final ETADetails etaDetails;
    /**
     * Held as the string "true" or "false" rather than as a boolean.
     */
    private final String useLoyalty;

    /**
     * The raw pickup is kept alongside pickupAddress, which is built from it; both are parcelled
     * and both go into the Bundle.
     */
    private final AppAddress pickup;

    private final String securityCheck;
    private final int vehicleSpecification;

    private final boolean quotationOnly;
    private final GratuityCommunications gratuity;

    private final double mPrevQuote;
    private final String mPrevQuoteCurrency;
    private final PricingMethod mPrevPricingMethod;
    private final String mPrevVendorId;
    private final boolean mPromotionCheck;

    private final boolean detectDuplicateBookings;
    private final boolean forceAsap;

    /**
     * Expects a non-null paymentMethod, whose paymentMethod field is read directly; destination
     * and pickupDate may be null.
     */
    @SuppressWarnings({"WeakerAccess"})
    public JourneyDetails(AppAddress pickup,
                          AppAddress destination,
                          Calendar pickupDate,
                          EnumSet<GetSearchBestOfferPapp3.BookingType> bookingType, String driverNote,
                          String loyaltyCardNumber, GetPaymentMethodsContent paymentMethod,
                          int vehicleSpecification,
                          ETADetails etaTaxi,
                          long dispatchETA, long routeETA, String securityCheck,
                          boolean useLoyaltyCard,
                          // quotation
                          boolean quotationOnly, AppGlobals.GratuitySetting gratuitySetting,
                          double prevQuote, String prevQuoteCurrency, PricingMethod prevPricingMethod, String prevVendorId,
                          boolean promotionCode,
                          // extra
                          boolean checkDuplicateBookings, boolean forceIsAsap) {
        this.pickup = pickup;
        pickupAddress = new PickupAddress(pickup);
        destinationAddress = destination != null ? new PickupAddress(destination) : null;

        // A null pickupDate falls back to Utility.getCurrentFormattedDate. In either case, the
        // same string is also stored as localPickupDate.
        pickUpDate = pickupDate != null ? Utility.getFormattedDateFromDateObjectWithTimezone(pickupDate.getTime()) : Utility
                .getCurrentFormattedDate();

        this.bookingType = GetSearchBestOfferPapp3.BookingType.getValue(bookingType);
        this.localPickupDate = this.pickUpDate;
        this.driverNote = driverNote;
        this.loyaltyCardNumber = loyaltyCardNumber;
        this.paymentType = paymentMethod.paymentMethod;
        this.vehicleSpecification = vehicleSpecification;
        this.etaDetails = etaTaxi;
        // Non-positive ETAs are stored as 0; for example, a dispatchETA of -1 becomes 0, while 90
        // stays 90.
        this.publishedETA = dispatchETA > 0 ? dispatchETA : 0L;
        this.routeETA = routeETA > 0 ? routeETA : 0L;
        this.useLoyalty = useLoyaltyCard ? "true" : "false";
        // Luggage is always sent as "0"; no parameter feeds it.
        luggage = "0";
        this.securityCheck = securityCheck;

        this.quotationOnly = quotationOnly;
        // A quotation-only journey never carries a gratuity. Even when a real setting is chosen,
        // quotationOnly true gives GRATUITY_SETTING_NONE, and so does a null setting.
        if (quotationOnly || gratuitySetting == null || gratuitySetting == AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE) {
            this.gratuity = new GratuityCommunications(AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE);
        } else {
            this.gratuity = new GratuityCommunications(gratuitySetting);
        }

        mPrevQuote = prevQuote;
        mPrevQuoteCurrency = prevQuoteCurrency;
        mPrevPricingMethod = prevPricingMethod;
        mPrevVendorId = prevVendorId;
        mPromotionCheck = promotionCode;

        detectDuplicateBookings = checkDuplicateBookings;
        this.forceAsap = forceIsAsap;
    }

    /**
     * Only the core journey fields go in; the security check, quotation, gratuity, previous-quote,
     * promotion and duplicate/ASAP flags are left out. etaDetails is stored under the key
     * averageETA, and a null destinationAddress is stored as a null entry.
     */
    public Bundle getParameters() {
        Bundle extras = new Bundle();

        extras.putSerializable("pickup", pickup);

        extras.putSerializable("pickupAddress", pickupAddress);
        extras.putSerializable("destinationAddress", destinationAddress);
        extras.putString("driverNote", driverNote);
        extras.putString("localPickupDate", localPickupDate);
        extras.putString("luggage", luggage);
        extras.putInt("vehicleSpecification", vehicleSpecification);
        extras.putInt("bookingType", bookingType);
        extras.putParcelable("paymentType", paymentType);
        extras.putString("pickUpDate", pickUpDate);
        extras.putString("loyaltyCardNumber", loyaltyCardNumber);
        extras.putParcelable("averageETA", etaDetails);
        extras.putLong("publishedETA", publishedETA);
        extras.putLong("routeETA", routeETA);
        extras.putString("useLoyalty", useLoyalty);

        return extras;
    }

    @Override
    public int describeContents() {
        // The parcel contains no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The field order here defines the parcel layout and must match the private constructor
        // read for read. Adding a field in only one of the two places shifts every later read.
        dest.writeSerializable(pickupAddress);
        dest.writeSerializable(destinationAddress);
        dest.writeString(driverNote);
        dest.writeString(localPickupDate);
        dest.writeString(luggage);
        dest.writeInt(vehicleSpecification);
        dest.writeInt(bookingType);
        dest.writeParcelable(paymentType, flags);
        dest.writeString(pickUpDate);
        dest.writeString(loyaltyCardNumber);
        dest.writeParcelable(etaDetails, flags);
        dest.writeLong(publishedETA);
        dest.writeLong(routeETA);
        dest.writeString(useLoyalty);

        // pickup comes after useLoyalty rather than first, matching its position in the reading
        // constructor.
        dest.writeSerializable(pickup);

        dest.writeString(securityCheck);

        // Each boolean is written as one byte, 1 or 0, and is read back with a non-zero test.
        dest.writeByte((byte) (quotationOnly ? 1 : 0));
        dest.writeParcelable(gratuity, flags);

        dest.writeDouble(mPrevQuote);
        dest.writeString(mPrevQuoteCurrency);
        // PricingMethod travels as a Serializable and is cast back when read.
        dest.writeSerializable(mPrevPricingMethod);
        dest.writeString(mPrevVendorId);
        dest.writeByte((byte) (mPromotionCheck ? 1 : 0));

        dest.writeByte((byte) (detectDuplicateBookings ? 1 : 0));
        dest.writeByte((byte) (forceAsap ? 1 : 0));
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<JourneyDetails> CREATOR
            = new Parcelable.Creator<JourneyDetails>() {
        @Override
        public JourneyDetails createFromParcel(Parcel in) {
            return new JourneyDetails(in);
        }

        @Override
        public JourneyDetails[] newArray(int size) {
            return new JourneyDetails[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; apart from the public
     * constructor, this is the only path that sets the final fields.
     */
    private JourneyDetails(Parcel in) {
        pickupAddress = (PickupAddress) in.readSerializable();
        destinationAddress = (PickupAddress) in.readSerializable();
        driverNote = in.readString();
        localPickupDate = in.readString();
        luggage = in.readString();
        vehicleSpecification = in.readInt();
        bookingType = in.readInt();
        // readParcelable needs the class loader of the expected type so that the parcelled object
        // can be instantiated.
        paymentType = in.readParcelable(PaymentMethod.class.getClassLoader());
        pickUpDate = in.readString();
        loyaltyCardNumber = in.readString();
        etaDetails = in.readParcelable(ETADetails.class.getClassLoader());
        publishedETA = in.readLong();
        routeETA = in.readLong();
        useLoyalty = in.readString();

        pickup = (AppAddress) in.readSerializable();

        securityCheck = in.readString();

        quotationOnly = in.readByte() != 0;
        gratuity = in.readParcelable(GratuityCommunications.class.getClassLoader());

        mPrevQuote = in.readDouble();
        mPrevQuoteCurrency = in.readString();

        mPrevPricingMethod = (PricingMethod) in.readSerializable();

        mPrevVendorId = in.readString();
        mPromotionCheck = in.readByte() != 0;

        detectDuplicateBookings = in.readByte() != 0;
        forceAsap = in.readByte() != 0;
    }

    public AppAddress getPickup() {
        return pickup;
    }

    public boolean isQuotationOnly() {
        return quotationOnly;
    }

    public String getSecurityCheck() {
        return securityCheck;
    }

    /**
     * Supplies the gratuity communication object
     * @return The gratuity communication object
     */
    public GratuityCommunications getGratuitySetting(){
        return this.gratuity;
    }

    public double getPrevQoute() {
        return mPrevQuote;
    }

    public String getPrevQuoteCurrency() {
        return mPrevQuoteCurrency;
    }

    public PricingMethod getPrevPricingMethod() {
        return mPrevPricingMethod;
    }

    public String getPrevVendorId() {
        return mPrevVendorId;
    }

    public boolean isPromotionCheck() {
        return mPromotionCheck;
    }

    /**
     * These two flags come from the constructor's extra arguments and are carried only through the
     * parcel, never through getParameters.
     */
    public boolean isDetectDuplicateBookings() {
        return detectDuplicateBookings;
    }

    public boolean isForceAsap() {
        return forceAsap;
    }
}
