/*
 * Holds compile-time constants for the booking web service: the scheme and endpoint path, one
 * operation-name string per remote call, a map-marker feature flag, a preference key for the
 * default gratuity, and the gratuity choices. Every member is static and final, so it is read by
 * name and holds no state.
 */
package com.ralvirex.premiumapp3;

/**
 * Application wide constants - always in upper case
 */
public class AppGlobals {
    // constants for web management
    public static final String HTTP_SCHEME = "https";
    /**
     * Endpoint path with no leading slash, so any code that joins it to a host must add the
     * separator itself.
     */
    public static final String TARGET_PATH = "TaxiProApi.svc";

    /**
     * Each value below is the exact operation name sent to the server. Renaming a Java constant is
     * harmless, but editing a string changes which remote operation gets called.
     */
    public static final String GET_FLIGHT_AIRLINES_API = "GetAirlines";
    public static final String GET_FLIGHTS_BY_AIRPORT_AND_AIRLINE_API = "GetFlightsByAirportAndAirline";

    public static final String ROUTING_API = "Route";
    public static final String AUTOCOMPLETE_API = "Autocomplete";
    public static final String VALIDATE_ACCOUNT_API = "ValidateNonPurseBookingAccount";
    public static final String SAVE_ACCOUNT_API = "SaveNonPurseBookingAccount";
    public static final String VALIDATE_PHONENUMBER_API = "ValidatePhoneNumber";
    public static final String VALIDATE_EMAIL_ADDRESS = "ValidateEmailAddress";

    /**
     * The validation-code pair is two distinct server operations, one to send a code and one to
     * confirm it.
     */
    public static final String SEND_PASSWORD_EMAIL = "SendPasswordEmail";
    public static final String SEND_VALIDATION_CODE = "SendValidationCode";
    public static final String CONFIRM_VALIDATION_CODE = "ConfirmValidationCode";
    public static final String SAVE_PROFILE_API = "SaveProfile";
    public static final String CHANGE_PASSWORD_API = "SaveProfile";

    public static final String ADDRESS_DETAIL_API = "AddressDetail";

    public static final String GET_CAR_LOCATION_API = "GetCarLocation";

    public static final String GET_CAR_DETAILS_API = "GetCarDetails";

    public static final String GET_VEHICLE_MARKERS_API = "GetVehicleMarkers";

    public static final String BEST_OFFER_SEARCH_API = "SearchBestOfferPapp3";

    public static final String BEST_OFFER_CONFIRM_API = "AppConfirmOffer";

    public static final String UNREGISTER_NOTIFICATIONS = "UnRegisterDeviceForNotifications";

    public static final String REGISTER_NOTIFICATIONS = "RegisterDeviceForNotifications";

    public static final String GET_BOOKING_BY_ID_API = "GetAppBookingById";

    public static final String REGISTER_API = "Register";

    public static final String RATE_JOURNEY_API = "RateJourney";

    public static final String GET_BOOKING_RELEASE_API = "ReleaseBooking";

    public static final String GET_CAB_X_OPERATOR_COVERAGE_API = "GetCabXOperatorCoverage";

    public static final String BOOKING_CANCELLATION_REQUEST_API = "AppCancelBooking";

    public static final String GET_PAYMENT_METHODS_API = "GetPaymentMethods";
    public static final String DELETE_PAYMENT_METHOD_API = "AppDeletePaymentMethod";

    /**
     * These are two separate card-saving operations, one from a token and one from a transaction.
     * They are distinct calls, not aliases of each other.
     */
    public static final String SAVE_JUDOPAY_CREDIT_CARD_USING_TOKEN_API = "SaveJudoPayCreditCardUsingToken";

    public static final String SAVE_CREDIT_CARD_API = "SaveCreditCardUsingTransaction";

    public static final String GET_APP_BOOKING_LIST_FOR_USER_API = "GetAppBookingListForUser";

    public static final String GET_APP_EVENTS_FOR_USER_API = "GetAppEventsForUser";

    public static final String SET_DEFAULT_PAYMENT_METHOD_API = "SetAppDefaultPaymentMethod";

    public static final String GET_LOYALTY_CARD_TRANSACTIONS = "GetLoyaltyCardTransactionsFromDate";

    public static final String TOP_UP_LOYALTY_WITH_CREDIT_CARD_TRANSACTION = "TopUpLoyaltyWithCreditCardTransaction";

    /**
     * Both image operations are fetched by name: one for an image tied to a preference name, the
     * other for the driver image of a booking.
     */
    public static final String HTTP_CDN_API = "GetImageForPreferenceName";

    public static final String LOGIN_URL_API = "Login";

    public static final String GET_APPLICATION_PREFERENCES_API = "GetAppPreferences";

    public static final String HTTP_CDN_DRIVER_API = "GetDriverImageForBooking";

    public static final String GET_AIRPORTS_API = "AppGetAirports";

    public static final String GET_ADDRESS_BY_QUERY_API = "AppGetAddressesByQuery";

    public static final String GET_POPULAR_ADDRESSES_API = "AppGetPopularAddresses";

    public static final String GEOCODE_API = "Geocode";

    public static final String GET_NEAREST_ADDRESSES_API = "AppGetNearestAddresses";

    public static final String GET_NEAREST_POPULAR_ADDRESSES_API = "AppGetNearestPopularAddresses";

    /**
     * Being static final and true, checks on this flag are constant-folded at compile time, so
     * changing it needs a rebuild rather than a runtime switch.
     */
    public static final boolean TAXI_MAP_MARKERS_ENABLED = true;
    /**
     * This is a key name, not a gratuity amount; the value stored under it is kept elsewhere.
     */
    public static final String GRATUITY_DEFAULT_VALUE_KEY = "GratuityDefaultValueKey";

    public static final String GET_RECENT_DESTINATION_ADDRESS_API = "GetAppRecents";

    /*
     * Enumerated settings
     */
    public static enum GratuitySetting
    {
        /**
         * Declaration order fixes the ordinals from 0 (NONE) to 3. Any code that stores ordinal()
         * depends on this order and on new settings being added at the end.
         */
        GRATUITY_SETTING_NONE,
        GRATUITY_SETTING_10,
        GRATUITY_SETTING_15,
        GRATUITY_SETTING_20
    }
}
