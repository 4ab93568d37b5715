/*
 * Runs a best-offer search for a journey and turns the reply into an event. performDownload takes
 * the request parameters from the JourneyDetails parcelable in the bundle, adds the shared
 * defaults and token, and runs the download on the shared executor. Each of the success, error and
 * timeout handlers first copies the journey's settings from that same bundle into this object's
 * fields, then builds its event. On success a confirm-offer request is also sent, unless the
 * search was quotation-only or no positive offer id came back. The payload field is filled from
 * the reply's SearchBestOfferPapp3Result object.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.JourneyDetails;
import com.ralvirex.premiumapp3.feeddata.PricingMethod;
import com.ralvirex.premiumapp3.feeddata.SearchBestOfferPapp3Result;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.ui.datatype.GratuityCommunications;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.EnumSet;

public class GetSearchBestOfferPapp3 extends BaseClass {

    private static final String SEARCH_BEST_OFFER = "Search Best Offer";
    /**
     * Passed to Tasks.Download as its last argument, next to the "Search Best Offer" label.
     */
    private static final int LONG_TIMEOUT = 30;

    private GratuityCommunications mGratuitySetting;
    private AppAddress pickup;

    private boolean mIsQuotationOnly;
    /**
     * Holds the journey's security check only when it is non-empty and the translated settings ask
     * for CV2; otherwise it holds "".
     */
    private String mSecurityCheck;

    @SerializedName("SearchBestOfferPapp3Result")
    public SearchBestOfferPapp3Result payload;

    private double mPrevQuote;
    private String mPrevQuoteCurrency;
    private PricingMethod mPrevPricingMethod;

    private String mPrevVendorId;

    private boolean mPromotionCheck;

    /**
     * Copied from the journey and passed into the car-unavailable event on error or timeout.
     */
    private boolean mDetectDuplicateBookings;
    private boolean mForceAsap;

    public static class MetaData extends BaseClass.MetaData {

        public static final String LUGGAGE = "luggage";
        public static final String PICKUP_ADDRESS = "pickupAddress";
        public static final String DESTINATION_ADDRESS = "destinationAddress";
        public static final String PICKUP_DATE = "pickUpDate";
        public static final String LOCAL_PICKUP_DATE = "localPickupDate";
        public static final String BOOKING_TYPE = "bookingType";
        public static final String VEHICLE_SPECIFICATION = "vehicleSpecification";
        public static final String GRATUITY = "gratuity";
        public static final String PAYMENT_METHOD = "paymentType";
        public static final String LOYALTY_CARD_NUMBER = "loyaltyCardNumber";
        public static final String USE_LOYALTY = "useLoyalty";
        public static final String URL = Utility.getUri("SearchBestOfferPapp3");
        public static final String DRIVERNOTE = "driverNote";
        public static final String JOURNEY_DETAILS = "journeyDetails";
        public static final String AVERAGE_ETA_DETAILS = "averageETA";
        public static final String ROUTE_ETA = "routeETA";
        public static final String PUBLISHED_ETA = "publishedETA";
        public static final String DETECT_DUPLICATE_BOOKINGS = "detectDuplicateBookings";
        public static final String PICKUP = "pickup";
    }

    public static enum BookingType {
        PreBook, Now, ASAP, Now_ASAP, National, National_Now, National_ASAP, National_Now_ASAP;

        /**
         * ORs together the ordinals of the set's members, so the declaration order of the
         * constants sets the value. For example {Now, ASAP} gives 1 | 2 = 3, the ordinal of
         * Now_ASAP, and {National, Now} gives 4 | 1 = 5, the ordinal of National_Now. PreBook's
         * ordinal is 0, so {PreBook} and an empty set both give 0. Reordering or inserting
         * constants changes every combined value.
         */
        public static int getValue(EnumSet<BookingType> bookTypes) {
            int iReturn = 0;
            for (BookingType bookType : bookTypes) {
                iReturn |= bookType.ordinal();
            }
            return iReturn;
        }

    }

    public static AsyncTask performDownload(Bundle bundle, ServiceAPI.CompleteInterface callBack) {
        // The task is labelled "Search Best Offer" and uses LONG_TIMEOUT instead of the plain
        // Download constructor that the other requests use.
        Tasks.Download<GetSearchBestOfferPapp3> download =
                new Tasks.Download<>(GetSearchBestOfferPapp3.class, bundle, callBack,
                        GetSearchBestOfferPapp3.MetaData.URL,
                        GetSearchBestOfferPapp3.getDefaults(bundle), SEARCH_BEST_OFFER, false, LONG_TIMEOUT);

        AsyncTask task = download.executeOnExecutor(executorService);
        return task;
    }

    public static Bundle getDefaults(Bundle bundle) {
        // The request parameters come from the journey's getParameters(), not from the caller's
        // bundle; base defaults and the token are then added to that bundle. If there is no
        // "journeyDetails" entry, the cast yields null and getParameters throws a
        // NullPointerException.
        Bundle defaults = ((JourneyDetails) bundle.getParcelable("journeyDetails")).getParameters();
        BaseClass.getDefaults(defaults);
        BaseClass.putToken(defaults);
        return defaults;
    }

    @Override
    public Object getEventTypeSuccess(Bundle bundle) {
        // Must run before the check below, because mIsQuotationOnly is set only here. getOfferId
        // reads payload.content directly.
        setFieldsFromParameters(bundle);
        if (!isQuotationOnly() && getOfferId() > 0) {
            ServiceAPI.sendGetConfirmOfferRequest(this);
        }
        return new EVENT_SEARCH_BEST_OFFER_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle bundle) {
        setFieldsFromParameters(bundle);
        // The availability flag is false whenever the payload or its content is missing, for
        // example on a timeout with no reply.
        return new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(payload != null && payload.content != null && payload.content.isAvailable, mDetectDuplicateBookings);
    }

    @Override
    public Object getEventTypeTimeout(Bundle bundle) {
        setFieldsFromParameters(bundle);
        return new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(payload != null && payload.content != null && payload.content.isAvailable, mDetectDuplicateBookings);
    }

    private void setFieldsFromParameters(Bundle bundle) {
        JourneyDetails jd = (JourneyDetails) bundle.getParcelable("journeyDetails");

        // Only ever sets the flag to true, and nothing here clears it, so once set it stays set
        // for this object.
        if (jd.isQuotationOnly()) {
            setQuotationOnly();
        }

        // A journey without a pickup leaves any existing pickup value in place.
        if (jd.getPickup() != null) {
            setPickup(jd.getPickup());
        }

        String securityCheck = jd.getSecurityCheck();

        // getSecurityCheck() must not return null here. An empty value, or any credit-card setting
        // other than CV2, stores "".
        if (!securityCheck.isEmpty() && Settings.getInstance().getTranslatedSettings().getCreditCardSecurityCheck() == Utility.CreditCardSecurityType.CV2) {
            setSecurityCheck(securityCheck);
        } else {
            setSecurityCheck("");
        }

        setGratuitySetting(jd.getGratuitySetting());

        setPrevQuote(jd.getPrevQoute());
        setPrevQuoteCurrency(jd.getPrevQuoteCurrency());
        setPrevPricingMethod(jd.getPrevPricingMethod());
        setPrevVendorId(jd.getPrevVendorId());
        setPromotionCheck(jd.isPromotionCheck());

        setDetectDuplicateBookings(jd.isDetectDuplicateBookings());
        setForceAsap(jd.isForceAsap());
    }

    @Override
    public boolean isSuccess() {
        // Success needs a payload with content and an info status equal to "SUCCESS".
        return payload != null && payload.content != null && payload.info.status.contentEquals("SUCCESS");
    }

    public GratuityCommunications getGratuitySetting() {
        return mGratuitySetting;
    }

    public void setGratuitySetting(GratuityCommunications gratuitySetting) {
        mGratuitySetting = gratuitySetting;
    }

    public AppAddress getPickup() {
        return pickup;
    }

    public void setPickup(AppAddress pickup) {
        this.pickup = pickup;
    }

    /**
     * This getter and the price, pre-auth, promotion and vendor-message getters all read
     * payload.content with no null check, so they need a reply that has content.
     */
    public int getOfferId() {
        return payload.content.offerId;
    }

    public void setQuotationOnly() {
        mIsQuotationOnly = true;
    }

    public boolean isQuotationOnly() {
        return mIsQuotationOnly;
    }

    public String getSecurityCheck() {
        return mSecurityCheck;
    }

    public void setSecurityCheck(String securityCheck) {
        mSecurityCheck = securityCheck;
    }

    public double getPreAuthPrice() {
        return payload.content.preAuthPrice;
    }

    public double getPrice() {
        return payload.content.price;
    }

    public double getPrevQuote() {
        return mPrevQuote;
    }

    public void setPrevQuote(double prevQuote) {
        mPrevQuote = prevQuote;
    }

    public String getPrevQuoteCurrency() {
        return mPrevQuoteCurrency;
    }

    public void setPrevQuoteCurrency(String prevQuoteCurrency) {
        mPrevQuoteCurrency = prevQuoteCurrency;
    }

    public PricingMethod getPrevPricingMethod() {
        return mPrevPricingMethod;
    }

    public void setPrevPricingMethod(PricingMethod prevPricingMethod) {
        mPrevPricingMethod = prevPricingMethod;
    }

    public String getPrevVendorId() {
        return mPrevVendorId;
    }

    public void setPrevVendorId(String prevVendorId) {
        mPrevVendorId = prevVendorId;
    }

    public boolean isPromotionCheck() {
        return mPromotionCheck;
    }

    public void setPromotionCheck(boolean promotionCheck) {
        mPromotionCheck = promotionCheck;
    }

    public boolean isDetectDuplicateBookings() {
        return mDetectDuplicateBookings;
    }

    public void setDetectDuplicateBookings(boolean detectDuplicateBookings) {
        mDetectDuplicateBookings = detectDuplicateBookings;
    }

    public boolean isForceAsap() {
        return mForceAsap;
    }

    public void setForceAsap(boolean forceAsap) {
        mForceAsap = forceAsap;
    }

    public double getPromotionDiscount() {
        return payload.content.promotionCodeDiscount;
    }

    public String getVendorMessage() {
        return payload.content.vendorMessage;
    }

    @Override
    public Object getEventTypeCancelled(Bundle bundle) {
        return null;
    }
}
