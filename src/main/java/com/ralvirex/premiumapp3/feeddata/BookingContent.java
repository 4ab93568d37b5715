/*
 * Holds one booking as received in JSON, filled by Gson through the SerializedName keys, and
 * carries it between Android components as a Parcelable through writeToParcel and the Parcel
 * constructor, which must keep the same field order. Getters derive display values from the raw
 * fields: short reference numbers via regular expressions, a price that prefers the confirmed
 * amount, localized payment labels and a formatted gratuity. Most status checks go through
 * getBookingStatus, which maps a missing status to Unknown, and the status setters keep status and
 * statusLabel in step. Rating eligibility combines the stored rating, the status, a shared setting
 * and the pickup date.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ObjectsCompat;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.ui.datatype.GratuityCommunications;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
public class BookingContent implements Parcelable {

    /**
     * Used only by isUpcoming. Locale.UK makes parsing independent of the device language, but the
     * time zone is still the device default, so pickUpDate is read as local time.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
    /**
     * is3dSecureAuthorised compares bookingReference with both spellings, ignoring case, and
     * returns false if either one matches.
     */
    private static final String PENDING_AUTHORIZATION = "pendingauthorization", PENDING_AUTHORISATION = "pendingauthorisation";

    @SerializedName("BookingDate")
    String bookingDate;
    @SerializedName("BookingId")
    int bookingId;
    @SerializedName("BookingReference")
    String bookingReference;
    @SerializedName("AuthorizationReference")
    String authorizationReference;
    @SerializedName("CabExchangeVendorId")
    String cabExchangeVendorId;
    /**
     * getPrice uses this when it is above zero; a zero confirmed price falls back to price.
     */
    @SerializedName("ConfirmedPrice")
    double confirmedPrice;
    @SerializedName("Currency")
    String currency;
    @SerializedName("FromAddress")
    public DaldeVan fromAddress;
    @SerializedName("ToAddress")
    DaldeVan toAddress;
    @SerializedName("VehicleDetails")
    VehicleDetails vehicleDetails;
    @SerializedName("IsAvailable")
    boolean isAvailable;
    @SerializedName("IsChanged")
    boolean isChanged;
    @SerializedName("JobNumber")
    int jobNumber;
    @SerializedName("PaymentMethod")
    PaymentMethod paymentMethod;
    @SerializedName("PaymentType")
    int paymentType;
    @SerializedName("PickUpASAP")
    boolean pickUpASAP;
    @SerializedName("PickUpDate")
    String pickUpDate;
    @SerializedName("LocalPickupDate")
    String localPickupDate;
    @SerializedName("PickupMessage")
    String pickupMessage;
    @SerializedName("PickupMessageLabel")
    String pickupMessageLabel;
    @SerializedName("Price")
    double price;
    @SerializedName("PricingMethod")
    PricingMethod pricingMethod;
    @SerializedName("PromotionCodeDiscount")
    double promotionCodeDiscount;
    /**
     * May be null after deserialization; getBookingStatus maps that to Unknown, but isUpcoming and
     * equals read this raw field.
     */
    @SerializedName("Status")
    BookingStatus status;
    @SerializedName("StatusLabel")
    String statusLabel;
    @SerializedName("VehicleSpecification")
    String vehicleSpecification;
    @SerializedName("VendorName")
    String vendorName;
    @SerializedName("VendorPhone")
    String vendorPhone;
    @SerializedName("utcBookingDate")
    String utcBookingDate;
    @SerializedName("utcPickUpDate")
    String utcPickUpDate;
    @SerializedName("ThreeDAuthResult")
    ThreeDSecureResult threeDSecureResult;
    @SerializedName("HasLoyalty")
    Boolean hasLoyalty;
    /**
     * Boxed and parceled with writeValue, so a missing HasPromo stays null, and getHasPromo can
     * return null.
     */
    @SerializedName("HasPromo")
    Boolean hasPromo;
    @SerializedName("FlightNumber")
    public String flightNumber;
    @SerializedName("Gratuity")
    GratuityCommunications gratuity;
    /**
     * canRate treats zero as not yet rated.
     */
    @SerializedName("VendorRating")
    int vendorRating;

    /**
     * Key names added to the base MetaData; BOOKING_ID matches the JSON name of bookingId.
     */
    @SuppressWarnings("unused")
    public static class MetaData extends BaseClass.MetaData {
        public static final String BOOKING_ID = "BookingId";
        public static final String BOOKING_RECORD = "BOOKING_RECORD";
        public static final String TRACKING_RECORD = "TRACKING_RECORD";
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; a field added to one
     * side and not the other shifts every later read. authorizationReference and hasPromo are
     * written last, after vendorRating.
     */
    protected BookingContent(Parcel in) {
        bookingDate = in.readString();
        bookingId = in.readInt();
        bookingReference = in.readString();
        cabExchangeVendorId = in.readString();
        confirmedPrice = in.readDouble();
        currency = in.readString();
        // readValue pairs with writeValue on the writing side, which records a type tag and so
        // also carries a null address.
        fromAddress = (DaldeVan) in.readValue(DaldeVan.class.getClassLoader());
        toAddress = (DaldeVan) in.readValue(DaldeVan.class.getClassLoader());
        // readParcelable accepts the null that writeParcelable stores, so a booking without
        // vehicle details stays without them.
        vehicleDetails = in.readParcelable(VehicleDetails.class.getClassLoader());
        isAvailable = in.readByte() != 0;
        isChanged = in.readByte() != 0;
        jobNumber = in.readInt();
        paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        paymentType = in.readInt();
        pickUpASAP = in.readByte() != 0;
        pickUpDate = in.readString();
        localPickupDate = in.readString();
        pickupMessage = in.readString();
        pickupMessageLabel = in.readString();
        price = in.readDouble();
        pricingMethod = (PricingMethod) in.readValue(PricingMethod.class.getClassLoader());
        promotionCodeDiscount = in.readDouble();
        status = (BookingStatus) in.readValue(BookingStatus.class.getClassLoader());
        statusLabel = in.readString();
        vehicleSpecification = in.readString();
        vendorName = in.readString();
        vendorPhone = in.readString();
        utcBookingDate = in.readString();
        utcPickUpDate = in.readString();
        threeDSecureResult = in.readParcelable(ThreeDSecureResult.class.getClassLoader());
        // Read back as a plain byte, so an unparceled booking never has a null hasLoyalty, even
        // when the original did.
        hasLoyalty = in.readByte() != 0;
        gratuity = in.readParcelable(GratuityCommunications.class.getClassLoader());
        vendorRating = in.readInt();
        authorizationReference = in.readString();
        hasPromo = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Puts the whole booking, not only its id, into the bundle as a Parcelable under the given
     * key.
     */
    public Bundle getBookingIdAsBundle(String key) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, this);
        return bundle;
    }

    public int getBookingId() {
        return bookingId;
    }

    /**
     * Returns the last digit group of a reference shaped V<digits>-A<digits>-<digits>, e.g.
     * V12-A3-4567 gives 4567; any other shape comes back whole. bookingReference must be non-null,
     * because the matcher is built on it directly.
     */
    public String getBookingReferenceShort() {
        Pattern pattern = Pattern.compile("^V[0-9]+-A[0-9]+-([0-9]+)$");
        Matcher matcher = pattern.matcher(bookingReference);
        return matcher.find() ? matcher.group(1) : bookingReference;
    }

    /**
     * The short form is used only when the regex really shortened the reference: V12-A3-4567
     * returns 4567, while an unmatched reference equals its own short form and falls back to
     * bookingId. Integer.valueOf throws NumberFormatException for a digit group beyond int range.
     */
    public long getBookingReferenceAsNumber() {
        String reference = getBookingReferenceShort();
        if (reference.length() > 0 && !bookingReference.equals(reference)) {
            return Integer.valueOf(reference);
        }
        return bookingId;
    }

    /**
     * Same scheme for the authorization reference: 10-20-345 returns 345. A null
     * authorizationReference gives an empty short form, so the length check returns bookingId
     * before equals is reached.
     */
    public long getAuthorizationReferenceAsNumber() {
        String reference = getAuthorizationReferenceShort();
        if (reference.length() > 0 && !authorizationReference.equals(reference)) {
            return Integer.valueOf(reference);
        }
        return bookingId;
    }

    public String getAuthorizationReference() {
        return authorizationReference;
    }

    /**
     * The pattern has no letter prefixes, only three dash-separated digit groups; a null reference
     * gives an empty string, not null.
     */
    public String getAuthorizationReferenceShort() {
        String shortenedReference = "";
        if (authorizationReference != null) {
            Pattern pattern = Pattern.compile("^[0-9]+-[0-9]+-([0-9]+)$");
            Matcher matcher = pattern.matcher(authorizationReference);
            shortenedReference = matcher.find() ? matcher.group(1) : authorizationReference;
        }
        return shortenedReference;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getPickupDate() {
        return pickUpDate;
    }

    public String getLocalPickupDate() {
        return localPickupDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorId() {
        return cabExchangeVendorId;
    }

    public long getBookingDateAsNumber() {
        return Utility.getDateAsNumber(bookingDate);
    }

    public long getPickupDateAsNumber() {
        return Utility.getDateAsNumber(pickUpDate);
    }

    public DaldeVan getFromAddress() {
        return fromAddress;
    }

    public DaldeVan getToAddress() {
        return toAddress;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * The local variable hides the int paymentType field and the result is a localized label. It
     * falls back to the cash label when there is no payment method or when the type is none of the
     * four listed cases. It reads resources through the application context.
     */
    public String getPaymentType() {
        String paymentType = ApplicationInstance.getContext().getString(R.string.booking_details_cash);
        if (paymentMethod != null) {
            switch (paymentMethod.getPaymentType()) {
                case CREDIT_CARD:
                    paymentType = ApplicationInstance.getContext().getString(R.string.booking_details_credit_card);
                    break;
                case PAYPAL:
                    paymentType = ApplicationInstance.getContext().getString(R.string.booking_details_paypal);
                    break;
                case PERSONAL_ACCOUNT:
                    paymentType = ApplicationInstance.getContext().getString(R.string.booking_details_personal_account);
                    break;
                case PURSE_ACCOUNT:
                    paymentType = ApplicationInstance.getContext().getString(R.string.booking_details_purse_account);
                    break;
            }
        }
        return paymentType;

    }

    public BookingStatus getBookingStatus() {
        return status == null ? BookingStatus.Unknown : status;
    }

    /**
     * Each setter also overwrites statusLabel with the enum's toString, so equals and hashCode see
     * both fields change together and any label from the server is replaced.
     */
    public void setBookingCancelled() {
        status = BookingStatus.Cancelled;
        statusLabel = BookingStatus.Cancelled.toString();
    }

    public void setBookingDispatched() {
        status = BookingStatus.Dispatched;
        statusLabel = BookingStatus.Dispatched.toString();
    }

    public void setBookingCompleted() {
        status = BookingStatus.Completed;
        statusLabel = BookingStatus.Completed.toString();
    }

    public void setBookingPassengerOnBoard() {
        status = BookingStatus.PassengerOnBoard;
        statusLabel = BookingStatus.PassengerOnBoard.toString();
    }

    public void setBookingVehicleArrived() {
        status = BookingStatus.VehicleArrived;
        statusLabel = BookingStatus.VehicleArrived.toString();
    }

    public LatLng getFromAddressLatLng() {
        return getFromAddress() != null ? getFromAddress().getLatLong() : null;
    }

    public LatLng getToAddressLatLng() {
        DaldeVan address = getToAddress();
        return address != null ? address.getLatLong() : null;
    }

    /**
     * An address object counts as a destination only if its first line is non-empty.
     */
    public boolean hasDestination() {
        return toAddress != null && toAddress.getAddressFirstLine().length() != 0;
    }

    public String getVehicleSpecification() {
        return vehicleSpecification;
    }

    public boolean hasVehicleDetails() {
        return vehicleDetails != null;
    }

    public VehicleDetails getVehicleDetails() {
        return vehicleDetails;
    }

    public void setVehicleDetails(VehicleDetails vehicleDetails) {
        this.vehicleDetails = vehicleDetails;
    }

    /**
     * Null until vehicle details are set, whether from JSON, the parcel or setVehicleDetails.
     */
    public String getDriverTelephoneNumber() {
        return vehicleDetails == null ? null : vehicleDetails.getDriverTelephoneNumber();
    }

    /**
     * A confirmed price above zero wins: confirmed 12.5 with price 10.0 gives 12.5, while
     * confirmed 0.0 gives 10.0. The result is boxed.
     */
    public Double getPrice() {
        return confirmedPrice > 0.0 ? confirmedPrice : price;
    }

    public String getFormattedPrice() {
        return Utility.getFormattedPrice(currency, getPrice());
    }

    public Double getPromoDiscount() {
        return promotionCodeDiscount;
    }

    /**
     * Adds the promotion discount to the effective price, e.g. price 8.0 with discount 2.0 formats
     * 10.0.
     */
    public String getFormattedTotalPrice() {
        return Utility.getFormattedPrice(currency, getPrice() + getPromoDiscount());
    }

    public PricingMethod getPricingMethod() {
        return pricingMethod;
    }

    public String getFormattedPricingMethod() {
        return PricingMethod.getPricingMethodAsString(pricingMethod);
    }

    /**
     * A null status counts as Unknown and is therefore inactive; every other status, Confirmed and
     * the in-journey ones included, is active.
     */
    public boolean isActive() {
        switch (getBookingStatus()) {
            case Unknown:
            case Cancelled:
            case NoFare:
            case Completed:
                return false;
            default:
                return true;
        }
    }

    /**
     * Only the three in-journey statuses count, so a Confirmed booking is active but not current.
     */
    public boolean isCurrent() {
        switch (getBookingStatus()) {
            case Dispatched:
            case VehicleArrived:
            case PassengerOnBoard:
                return true;
            default:
                return false;
        }
    }

    /**
     * A Confirmed booking is always upcoming. Otherwise the pickup date must be in the future and
     * the status must not be Completed, Cancelled or NoFare; a null pickUpDate or one not shaped
     * yyyy-MM-dd HH:mm:ss falls back to the status test alone. Example: future pickup with status
     * Dispatched gives true, past pickup with Dispatched gives false. A null status with a future
     * date also gives true, because this reads the raw field.
     */
    public boolean isUpcoming() {
        Date upcomingDate;
        try {
            upcomingDate = SIMPLE_DATE_FORMAT.parse(pickUpDate);
        } catch (ParseException | NullPointerException e) {
            //If we cannot tell the date, return the status.
            return status == BookingStatus.Confirmed;
        }
        Date today = new Date();
        return (upcomingDate.after(today)
                && (status != BookingStatus.Completed)
                && (status != BookingStatus.Cancelled)
                && (status != BookingStatus.NoFare))
                || (status == BookingStatus.Confirmed);
    }

    public String getPickupMessage() {
        return pickupMessage;
    }

    public void setPickupMessage(String pickupMessage) {
        this.pickupMessage = pickupMessage;
    }

    public ThreeDSecureResult getThreeDSecureResult() {
        return threeDSecureResult;
    }

    public void setThreeDSecureResult(ThreeDSecureResult threeDSecureResult) {
        this.threeDSecureResult = threeDSecureResult;
    }

    public String getVendorPhone() {
        return vendorPhone;
    }

    public void setVendorPhone(String vendorPhone) {
        this.vendorPhone = vendorPhone;
    }

    /**
     * Returns false only for that exact vendor id string; a null vendor id counts as national.
     */
    public boolean isNational() {
        return !"75938".equals(cabExchangeVendorId);
    }

    public boolean isAsap() {
        return pickUpASAP;
    }

    /**
     * A null hasLoyalty, which can happen when the JSON omits HasLoyalty, counts as false.
     */
    public boolean hasLoyalty() {
        return hasLoyalty != null && hasLoyalty;
    }

    public int getVendorRating() {
        return vendorRating;
    }

    public void setVendorRating(int vendorRating) {
        this.vendorRating = vendorRating;
    }

    public Boolean getHasPromo() {
        return hasPromo;
    }

    public GratuityCommunications getGratuity() {
        return gratuity;
    }

    /**
     * gratuity must be non-null. A type 0 value is cast to float and formatted in the booking
     * currency. A type 1 value is cast to byte before the percent sign is added, so values over
     * 127 wrap, e.g. 200 gives -56%. Any other type shows a zero amount.
     */
    public String getGratuityString() {
        // 0: fixed amount, 1: percentage
        switch (gratuity.getType()) {
            case 0:
                return Utility.getFormattedPrice(currency, (float) gratuity.getValue());
            case 1:
                return Byte.toString((byte) gratuity.getValue()) + '%';
            default:
                return Utility.getFormattedPrice(currency, 0.0);
        }
    }

    /**
     * A null bookingReference counts as authorised, since equalsIgnoreCase with null returns
     * false.
     */
    public boolean is3dSecureAuthorised() {
        return !PENDING_AUTHORIZATION.equalsIgnoreCase(bookingReference) &&
                !PENDING_AUTHORISATION.equalsIgnoreCase(bookingReference);
    }

    public boolean canRate() {
        Calendar cal = Calendar.getInstance();
        // Shifts the calendar to exactly one day before now. The pickup must be later than that,
        // so a pickup 10 hours ago qualifies and one 30 hours ago does not.
        cal.add(Calendar.DATE, -1);
        return vendorRating == 0 && isRateAbleState() &&
                (Utility.parseServerDate(getPickupDate()).getTime() > cal.getTimeInMillis());
    }

    /**
     * With rate-on-complete switched on, only Completed passes; PassengerOnBoard fails because the
     * first clause becomes !(true && true). With it switched off, Completed or PassengerOnBoard
     * passes. The setting is read twice, once for each clause.
     */
    public boolean isRateAbleState() {
        boolean isCompleteState = getBookingStatus() == BookingStatus.Completed;
        boolean isJourneyState = isCompleteState || getBookingStatus() == BookingStatus.PassengerOnBoard;
        return !(Settings.getInstance().getTranslatedSettings().isRateOnComplete() && !isCompleteState) &&
                !(!Settings.getInstance().getTranslatedSettings().isRateOnComplete() && !isJourneyState);
    }

    public boolean isFlight() {
        return flightNumber != null && !flightNumber.isEmpty();
    }

    /**
     * Compares every field except flightNumber. Doubles are boxed for ObjectsCompat.equals, so
     * Double.equals rules apply: NaN equals NaN, and 0.0 differs from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BookingContent that = (BookingContent) o;
        return bookingId == that.bookingId &&
                ObjectsCompat.equals(confirmedPrice, that.confirmedPrice) &&
                isAvailable == that.isAvailable &&
                isChanged == that.isChanged &&
                jobNumber == that.jobNumber &&
                paymentType == that.paymentType &&
                pickUpASAP == that.pickUpASAP &&
                ObjectsCompat.equals(price, that.price) &&
                ObjectsCompat.equals(bookingDate, that.bookingDate) &&
                ObjectsCompat.equals(bookingReference, that.bookingReference) &&
                ObjectsCompat.equals(authorizationReference, that.authorizationReference) &&
                ObjectsCompat.equals(cabExchangeVendorId, that.cabExchangeVendorId) &&
                ObjectsCompat.equals(currency, that.currency) &&
                ObjectsCompat.equals(fromAddress, that.fromAddress) &&
                ObjectsCompat.equals(toAddress, that.toAddress) &&
                ObjectsCompat.equals(vehicleDetails, that.vehicleDetails) &&
                ObjectsCompat.equals(paymentMethod, that.paymentMethod) &&
                ObjectsCompat.equals(pickUpDate, that.pickUpDate) &&
                ObjectsCompat.equals(localPickupDate, that.localPickupDate) &&
                ObjectsCompat.equals(pickupMessage, that.pickupMessage) &&
                ObjectsCompat.equals(pickupMessageLabel, that.pickupMessageLabel) &&
                pricingMethod == that.pricingMethod &&
                ObjectsCompat.equals(promotionCodeDiscount, that.promotionCodeDiscount) &&
                status == that.status &&
                ObjectsCompat.equals(statusLabel, that.statusLabel) &&
                ObjectsCompat.equals(vehicleSpecification, that.vehicleSpecification) &&
                ObjectsCompat.equals(vendorName, that.vendorName) &&
                ObjectsCompat.equals(vendorPhone, that.vendorPhone) &&
                ObjectsCompat.equals(utcBookingDate, that.utcBookingDate) &&
                ObjectsCompat.equals(utcPickUpDate, that.utcPickUpDate) &&
                ObjectsCompat.equals(threeDSecureResult, that.threeDSecureResult) &&
                ObjectsCompat.equals(hasLoyalty, that.hasLoyalty) &&
                ObjectsCompat.equals(hasPromo, that.hasPromo) &&
                ObjectsCompat.equals(gratuity, that.gratuity) &&
                ObjectsCompat.equals(vendorRating, that.vendorRating);
    }

    /**
     * Hashes the same fields equals compares, flightNumber again left out, so equal bookings hash
     * alike.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(bookingDate, bookingId, bookingReference, authorizationReference, cabExchangeVendorId, confirmedPrice, currency,
                fromAddress, toAddress, vehicleDetails, isAvailable, isChanged, jobNumber, paymentMethod, paymentType, pickUpASAP, pickUpDate,
                localPickupDate, pickupMessage, pickupMessageLabel, price, pricingMethod, promotionCodeDiscount, status, statusLabel, vehicleSpecification,
                vendorName, vendorPhone, utcBookingDate, utcPickUpDate, threeDSecureResult, hasLoyalty, hasPromo, gratuity, vendorRating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field. Booleans become single bytes, and
     * nullable nested objects go through writeValue or writeParcelable, which store null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookingDate);
        dest.writeInt(bookingId);
        dest.writeString(bookingReference);
        dest.writeString(cabExchangeVendorId);
        dest.writeDouble(confirmedPrice);
        dest.writeString(currency);
        dest.writeValue(fromAddress);
        dest.writeValue(toAddress);
        dest.writeParcelable(vehicleDetails, 0);
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeByte((byte) (isChanged ? 1 : 0));
        dest.writeInt(jobNumber);
        dest.writeParcelable(paymentMethod, 0);
        dest.writeInt(paymentType);
        dest.writeByte((byte) (pickUpASAP ? 1 : 0));
        dest.writeString(pickUpDate);
        dest.writeString(localPickupDate);
        dest.writeString(pickupMessage);
        dest.writeString(pickupMessageLabel);
        dest.writeDouble(price);
        dest.writeValue(pricingMethod);
        dest.writeDouble(promotionCodeDiscount);
        dest.writeValue(status);
        dest.writeString(statusLabel);
        dest.writeString(vehicleSpecification);
        dest.writeString(vendorName);
        dest.writeString(vendorPhone);
        dest.writeString(utcBookingDate);
        dest.writeString(utcPickUpDate);
        // This one receives the caller's flags, while the other nested parcelables get 0.
        dest.writeParcelable(threeDSecureResult, flags);
        // A null hasLoyalty is written as false.
        dest.writeByte((byte) (hasLoyalty != null && hasLoyalty ? 1 : 0));
        dest.writeParcelable(gratuity, 0);
        dest.writeInt(vendorRating);
        // These two are appended after vendorRating, so the reader must take them last, in this
        // order.
        dest.writeString(authorizationReference);
        dest.writeValue(hasPromo);
    }

    /**
     * Android looks up this public static field by name to rebuild bookings; createFromParcel
     * simply delegates to the Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Creator<BookingContent> CREATOR = new Creator<BookingContent>() {
        @Override
        public BookingContent createFromParcel(Parcel in) {
            return new BookingContent(in);
        }

        @Override
        public BookingContent[] newArray(int size) {
            return new BookingContent[size];
        }
    };

}
