/*
 * Stores app state in two private SharedPreferences files and hands it back to the rest of the app
 * through an event bus. Simple values are read and written directly. Larger results, such as
 * payment methods, addresses, airports, settings, profile and coverage, are turned into JSON with
 * Gson under fixed keys and rebuilt on read. The single instance is created lazily by getInstance,
 * which opens both files and registers it on the bus; its @Subscribe handlers then store incoming
 * server responses, and the produce methods build events from the stored copies. It also tracks a
 * staged preference-download state and reconciles the user's booking list with downloaded bookings
 * and booking events.
 */
package com.ralvirex.premiumapp3;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.ralvirex.premiumapp3.AppGlobals.GratuitySetting;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOAD_STATE;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_DELETE_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_AIRPORTS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_PAYMENT_METHODS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_POPULAR_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_DESTINATION_ADDRESSES;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.feed.GetAppEventsForUser;
import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.AppEventType;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.DestinationAddresses;
import com.ralvirex.premiumapp3.feeddata.GetAirportsResult;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.GetPopularAddressesResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Settings.PreferencesState;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Preferences storage class that uses singleton pattern.
 */
public class Prefs {

    /**
     * Reported by produceAppPreferencesDownloadState: READY once the APP_PREFERENCES key exists in
     * the main file, NOT_READY before that.
     */
    public enum PREFERENCE_DOWNLOAD_STATE {
        READY,
        NOT_READY
    }

    /**
     * Settings name/key constants
     */
    private static final String AIRPORTS = "AIRPORTS";
    /**
     * Key under which handleGetAppPreferencesUpdated stores the downloaded preference content;
     * whether this key is present decides the download state.
     */
    private static final String APP_PREFERENCES = "APP_PREFERENCES";
    private static final String AUTOLOGIN_PASSWORD_KEY = "AUTOLOGIN_PASSWORD_KEY";
    private static final String AUTOLOGIN_SHARED_PREFERENCES = "AUTOLOGIN_SHARED_PREFERENCES";
    private static final String AUTOLOGIN_USERNAME_KEY = "AUTOLOGIN_USERNAME_KEY";
    private static final String CAB_X_OPERATOR_COVERAGE = "CAB_X_OPERATOR_COVERAGE";
    /**
     * Returned by getSettingsLastModified when no date is stored, or when the stored settings
     * version differs from PERMISSION_VERSION.
     */
    private static final String DEFAULT_SETTINGS_LAST_MODIFIED = "";
    private static final String DELIVERY_HINT_DISPLAYED = "DELIVERY_HINT_DISPLAYED";
    /**
     * Latitude and longitude are kept as floats, so a value such as 51.5073509 comes back only to
     * about seven significant digits.
     */
    private static final String LAST_KNOWN_LATITUDE = "LAST_KNOWN_LATITUDE_FLOAT";
    /**
     * Used only as the provider name of the Location rebuilt by getLastKnownLocation.
     */
    private static final String LAST_KNOWN_LOCATION = "LastKnownLocation";
    private static final String LAST_KNOWN_LONGITUDE = "LAST_KNOWN_LONGITUDE_FLOAT";
    private static final String LAST_PAYMENT_METHOD = "LAST_PAYMENT_METHOD";
    /**
     * File name of the main preferences; auto-login values live in a separate file named by
     * AUTOLOGIN_SHARED_PREFERENCES.
     */
    private static final String NAME = "preferences";
    private static final String PAYMENT_METHODS = "PAYMENT_METHODS";
    private static final String POPULAR_ADDRESSES = "POPULAR_ADDRESSES";
    private static final String PREFERENCE_STATE = "PREFERENCE_STATE";
    private static final String PREFERRED_DRIVER_RATING = "PREFERRED_DRIVER_RATING";
    private static final String PREFERRED_VEHICLE_AGE = "PREFERRED_VEHICLE_AGE";
    private static final String RECENT_ADDRESSES = "RECENT_ADDRESSES";
    private static final String SETTINGS_KEY = "SETTINGS";
    private static final String SETTINGS_LAST_MODIFIED = "LAST_MODIFIED";
    private static final String USER_PROFILE = "USER_PROFILE";
    private static final String SETTINGS_VERSION = "SETTINGS_VERSION";
    private static final String GRATUITY_DEFAULT_VALUE_KEY = "GratuityDefaultValueKey";
    /**
     * Compared with the version stored under SETTINGS_VERSION; raising it makes the next
     * getSettingsLastModified call return the default value once.
     */
    private static final int PERMISSION_VERSION = 15;
    /**
     * Initial download stage, used when no state has been stored yet.
     */
    private static final String PREFERENCE_STATE_DEFAULT = PreferencesState.PREFERENCES_STAGE_1_BOOTSTRAP.name();


    /**
     * Created on the first getInstance call; every later call returns the same object, already
     * registered on the bus.
     */
    private static Prefs mInstance;
    /**
     * Holds every setting except the auto-login username and password, which go to
     * mAutoLoginPrefs.
     */
    private SharedPreferences mPrefs;
    private SharedPreferences mAutoLoginPrefs;

    //cached download event
    private EVENT_APP_PREFERENCES_DOWNLOADED event;

    /**
     * The constructor needs the application context, so the first call must come after
     * ApplicationInstance can supply it.
     */
    public static Prefs getInstance() {
        if (null == mInstance) {
            mInstance = new Prefs();
        }
        return mInstance;
    }

    private Prefs() {
        mPrefs = ApplicationInstance.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        mAutoLoginPrefs = ApplicationInstance.getContext().getSharedPreferences(AUTOLOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Registration comes first so the @Subscribe handlers receive bus events from the moment
        // the instance exists; the following call then caches a download event through
        // produceAppPreferencesDownloaded, so the event field is non-null before any handler runs.
        ApplicationInstance.mBus.register(this);
        //load in anything we have already
        this.handleAppPreferencesDownloaded(produceAppPreferencesDownloaded());
    }

    public Location getLastKnownLocation() {
        Debug.info();
        // With nothing stored, both coordinates default to 0, so callers get a location at
        // latitude 0, longitude 0 rather than null.
        Location loc = new Location(LAST_KNOWN_LOCATION);
        loc.setLatitude(mPrefs.getFloat(LAST_KNOWN_LATITUDE, 0));
        loc.setLongitude(mPrefs.getFloat(LAST_KNOWN_LONGITUDE, 0));
        return loc;
    }

    public void setLastKnownLocation(Location location) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after this sees the new coordinates; location must be non-null.
        mPrefs.edit()
                .putFloat(LAST_KNOWN_LATITUDE, (float) location.getLatitude())
                .putFloat(LAST_KNOWN_LONGITUDE, (float) location.getLongitude())
                .apply();
    }

    private void serialiseObject(String name, Object object) {
// convert object to a string and store setting
        Gson gson = new Gson();
        // Each save replaces the whole stored string under the key; nothing is merged with an
        // earlier value.
        String jObject = gson.toJson(object);
        mPrefs.edit().putString(name, jObject).apply();
    }

    private <T> T deserialiseObject(String name, Class<T> clazz) {
// check for a stored object and create object from string using gson
        String string = mPrefs.getString(name, null);
        // A missing string and an empty one both yield null, so every loader built on this returns
        // null until something has been saved; callers such as getPaymentMethodsList substitute an
        // empty list.
        if (null == string || string.isEmpty()){
            return null;
        }
        Gson gson = new Gson();
        // Each call parses the JSON afresh, so two loads of the same key return separate objects,
        // and changing one touches neither the other nor the stored JSON.
        return gson.fromJson(string, clazz);
    }

    public void setLastPaymentMethod(GetPaymentMethodsContent methodType) {
        // The previous method is a fresh copy read from storage and is compared using the equals
        // of GetPaymentMethodsContent.
        GetPaymentMethodsContent prevMethodType = getLastPaymentMethodType();
        // The incoming object is marked as default before the comparison and before it is written,
        // so any copy saved here has isDefault set.
        methodType.isDefault = true;
        // When the stored method equals the new one nothing is written; otherwise the new one
        // replaces it under LAST_PAYMENT_METHOD.
        if (null != prevMethodType && prevMethodType.equals(methodType)){
            prevMethodType.isDefault = false;
        }else {
            Debug.info("Payment methods updated....");
            serialiseObject(LAST_PAYMENT_METHOD, methodType);
        }
    }

    public GetPaymentMethodsContent getLastPaymentMethodType() {
        return deserialiseObject(LAST_PAYMENT_METHOD, GetPaymentMethodsContent.class);
    }

    public int getPreferredDriverRating(){
        // Returns 0 when no rating has been saved; the vehicle age getter below behaves the same
        // way.
        return mPrefs.getInt(PREFERRED_DRIVER_RATING, 0);
    }

    public void setPreferredDriverRating(int driverRating){
        mPrefs.edit().putInt(PREFERRED_DRIVER_RATING, driverRating).apply();
    }

    public int getPreferredVehicleAge(){
        return mPrefs.getInt(PREFERRED_VEHICLE_AGE, 0);
    }

    public void setPreferredVehicleAge(int vehicleAge){
        mPrefs.edit().putInt(PREFERRED_VEHICLE_AGE, vehicleAge).apply();
    }

    private void setPaymentMethods(GetPaymentMethodsResult result){
        // The update event is built with the loyalty flag from the translated settings before the
        // result is written under PAYMENT_METHODS.
        new EVENT_PAYMENT_METHODS_UPDATED(result, useLoyalty());
        serialiseObject(PAYMENT_METHODS, result);
    }

    private GetPaymentMethodsResult getPaymentMethodsResult(){
        return deserialiseObject(PAYMENT_METHODS, GetPaymentMethodsResult.class);
    }

    public boolean useLoyalty(){
        // Reads the current translated settings on every call; nothing is cached in this class.
        return Settings.getInstance().getTranslatedSettings().isLoyaltyEnabled();
    }

    public boolean isLoyaltyGiftingEnabled(){
        return Settings.getInstance().getTranslatedSettings().isLoyaltyGiftingEnabled();
    }

    public boolean isGratuityEnabled(){
        return Settings.getInstance().getTranslatedSettings().isGratuityEnabled();
    }

    private List<GetPaymentMethodsContent> getPaymentMethodsList(){
        GetPaymentMethodsResult result = getPaymentMethodsResult();
        // A stored result yields its content list; with nothing stored, a new empty list is
        // returned instead of null.
        return result == null ? new ArrayList<>() : result.content;
    }

    public void saveSettings(Settings settings) {
        // The Settings object is stored whole as JSON under SETTINGS_KEY and rebuilt by
        // loadSettings, which returns null until the first save.
        serialiseObject(SETTINGS_KEY, settings);
    }

    public Settings loadSettings() {
        return deserialiseObject(SETTINGS_KEY, Settings.class);
    }


    public void saveCabXOperatorCoverage(GetCabXOperatorCoverage settings) {
        // Same JSON round trip as the settings, under CAB_X_OPERATOR_COVERAGE.
        serialiseObject(CAB_X_OPERATOR_COVERAGE, settings);
    }

    public GetCabXOperatorCoverage loadCabXOperatorCoverage() {
        return deserialiseObject(CAB_X_OPERATOR_COVERAGE, GetCabXOperatorCoverage.class);
    }

    @Subscribe
    public void handleGetPaymentMethodsResponse(EVENT_GET_PAYMENT_METHODS_RESPONSE response){
        Debug.info();
        // The received result replaces whatever list was stored before; nothing is merged.
        setPaymentMethods(response.getPaymentMethods());
    }

    @Subscribe
    public void handlePaymentMethodDeleted(EVENT_DELETE_PAYMENT_RESPONSE response){
        Debug.info();
        int paymentMethod = response.getPaymentMethodId();
        // The type is only logged; the matching below uses the payment method id alone.
        int paymentMethodType = response.getPaymentMethodType();
        Debug.info("paymentMethod = " + paymentMethod);
        Debug.info("paymentMethodType = " + paymentMethodType);
        GetPaymentMethodsResult results = getPaymentMethodsResult();
        // With no stored result there is nothing to delete from, so the handler stops without
        // saving anything.
        if (null == results){
            return;
        }
        // This is a second, separate read of the stored JSON, so removing from this list leaves
        // results unchanged until updatePaymentMethods copies the list in.
        List<GetPaymentMethodsContent> list = getPaymentMethodsList();
        GetPaymentMethodsContent removeThis = null;
        for (GetPaymentMethodsContent content : list){
            // Only the first entry with the matching id is taken; an id not in the list leaves it
            // unchanged, yet the result is still saved again below.
            if (content.paymentMethod.id == paymentMethod){
                removeThis = content;
                break;
            }
        }
        //check if we can remove something
        if (null != removeThis){
            list.remove(removeThis);
        }
        results.updatePaymentMethods(list);
        // Saving goes through setPaymentMethods, so the update event is built for deletions as
        // well as downloads.
        setPaymentMethods(results);
    }

    public EVENT_PAYMENT_METHODS_AVAILABLE producePaymentMethods(){
        Debug.info();
        // The stored result is read before the refresh request, so the event carries the
        // previously saved methods, or null when none exist.
        GetPaymentMethodsResult result = getPaymentMethodsResult();
        GetPaymentMethods.sendGetPaymentMethods();
        return new EVENT_PAYMENT_METHODS_AVAILABLE(result);
    }

    public EVENT_RECENT_DESTINATION_ADDRESSES produceRecentLocations(){
        Debug.info();
        // The request comes first and the stored copy is read straight after; the event holds
        // whatever was saved at that moment, with an empty list if nothing was.
        ServiceAPI.getRecentAddresses();
        DestinationAddresses addresses = getInstance().getRecentLocations();
        return new EVENT_RECENT_DESTINATION_ADDRESSES(addresses == null ? new ArrayList<>() : addresses.content);
    }

    public EVENT_GET_AIRPORTS_RESPONSE produceAirports(){
        Debug.info();
        // Same order as for recent addresses: request first, then read the stored airports,
        // falling back to an empty list.
        ServiceAPI.getAirports();
        GetAirportsResult airportList = getInstance().getAirports();
        return new EVENT_GET_AIRPORTS_RESPONSE(airportList == null ? new ArrayList<>() : airportList.content);
    }

    public DestinationAddresses getRecentLocations(){
        Debug.info();
        return deserialiseObject(RECENT_ADDRESSES, DestinationAddresses.class);
    }

    public void setRecentLocations(DestinationAddresses recentLocations){
        serialiseObject(RECENT_ADDRESSES, recentLocations);
    }

    public GetAirportsResult getAirports(){
        Debug.info();
        return deserialiseObject(AIRPORTS, GetAirportsResult.class);
    }

    public void setAirports(GetAirportsResult airports){
        serialiseObject(AIRPORTS, airports);
    }

    private GetPopularAddressesResult getPopularAddresses(){
        Debug.info();
        return deserialiseObject(POPULAR_ADDRESSES, GetPopularAddressesResult.class);
    }

    public void setPopularAddresses(GetPopularAddressesResult addresses){
        serialiseObject(POPULAR_ADDRESSES, addresses);
    }

    public EVENT_GET_POPULAR_ADDRESSES_RESPONSE producePopularAddresses(){
        // Unlike the two produce methods above, no request is made here; only the stored copy is
        // used.
        GetPopularAddressesResult result = getPopularAddresses();
        return new EVENT_GET_POPULAR_ADDRESSES_RESPONSE(result == null ? new ArrayList<>() : result.content);
    }

    /**
     * Save the updated app preferences
     * @param event the event
     */
    @Subscribe
    public void handleGetAppPreferencesUpdated(EVENT_APP_PREFERENCES_UPDATED event){
        Debug.info();
        final long startTime = Debug.StopWatchStart();
        // Only the payload content is stored, not the wrapper around it; the stopwatch logs how
        // long the serialise call took.
        serialiseObject(APP_PREFERENCES, event.getAppPreferences().payload.content);
        Debug.StopWatchStop("Took time to save preferences: ", startTime);
    }

    public EVENT_APP_PREFERENCES_DOWNLOAD_STATE produceAppPreferencesDownloadState(){
        // contains checks only that the key exists, so any stored preferences, however old, count
        // as READY.
        return new EVENT_APP_PREFERENCES_DOWNLOAD_STATE(mPrefs.contains(APP_PREFERENCES) ? PREFERENCE_DOWNLOAD_STATE.READY : PREFERENCE_DOWNLOAD_STATE.NOT_READY);
    }

    /**
     * The stored version is returned, but when it differs from PERMISSION_VERSION it is
     * overwritten with that constant first. For example, a stored 14 returns 14 on the first call
     * and 15 on every later call.
     */
    private int getPrefsVersion(){
        // returns the stored settings version and records the current one
        int version = mPrefs.getInt(SETTINGS_VERSION, 0);
        if (version != PERMISSION_VERSION) {
            mPrefs.edit().putInt(SETTINGS_VERSION, PERMISSION_VERSION).apply();
        }
        return version;
    }

    public String getSettingsLastModified() {
        // an outdated settings version reports no last modified date
        if (getPrefsVersion() != PERMISSION_VERSION) {
            // Because getPrefsVersion records the current version, only the first call after a
            // version change lands here; the stored date itself is not removed.
            return DEFAULT_SETTINGS_LAST_MODIFIED;
        }
        return mPrefs.getString(SETTINGS_LAST_MODIFIED, DEFAULT_SETTINGS_LAST_MODIFIED);
    }

    public void setSettingsLastModified(String lastModified) {
        // Stored as given, with no check of its format; getSettingsLastModified returns it
        // unchanged once the versions agree.
        mPrefs.edit().putString(SETTINGS_LAST_MODIFIED, lastModified).apply();
    }

    public PreferencesState getPreferenceState(){
        // valueOf throws IllegalArgumentException if the stored text is not the name of a
        // PreferencesState constant; setPreferenceState only ever stores such names.
        return PreferencesState.valueOf(mPrefs.getString(PREFERENCE_STATE, PREFERENCE_STATE_DEFAULT));
    }

    private void setPreferenceState(PreferencesState state){
        Debug.info("PREFERENCE STATE : " + state.toString());
        // name() is stored, which is the form valueOf expects on read.
        mPrefs.edit().putString(PREFERENCE_STATE, state.name()).apply();
    }

    private EVENT_APP_PREFERENCES_DOWNLOADED produceAppPreferencesDownloaded(){
        Debug.info();
        // Lazily creates a download event and keeps it, so the field is never null after the
        // constructor has run.
        if (null == event){
            event = new EVENT_APP_PREFERENCES_DOWNLOADED();
        }
        return event;
    }

    @Subscribe
    public void handleAppPreferencesDownloaded(EVENT_APP_PREFERENCES_DOWNLOADED event){
        Debug.info();
        // An invalid event is ignored and the previously cached one stays in place, so the
        // progress counters used by the state step below keep their last valid values.
        if (event.isEventValid()){
            Debug.info("preferences valid");
            this.event = event;
            Debug.info("total downloaded items = " + this.event.getTotalDownloadItems());
            Debug.info("progress = " + this.event.getDownloadProgress());
        }
    }

    /**
     * Advances the stored stage by one step per call. Stage 1 always moves to stage 2, stage 2
     * moves to all-loaded only when progress equals the total item count, and all-loaded stays as
     * it is.
     */
    public void handleAppPreferencesDownloaded(){
        Debug.info();
        PreferencesState state = getPreferenceState();
        switch (state){
            case PREFERENCES_STAGE_1_BOOTSTRAP:
                setPreferenceState(PreferencesState.PREFERENCES_STAGE_2_BOOTSTRAP_REQUIRED_BINARIES);
                break;
            case PREFERENCES_STAGE_2_BOOTSTRAP_REQUIRED_BINARIES:
                // Uses the cached event; for example, with progress 3 of 5 the state stays at
                // stage 2 until a later call sees 5 of 5.
                if (event.getDownloadProgress() == event.getTotalDownloadItems()){
                    setPreferenceState(PreferencesState.PREFERENCES_ALL_LOADED);
                }
        }
    }


    public EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS producePreferenceDownloadProgress(){
        Debug.info();
        // A new progress event is built on every call; nothing from this class is passed into it.
        return new EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS();
    }

    public void saveUserProfile(UserProfile profile) {
        // Same JSON round trip as the other stored objects; loadUserProfile returns null until a
        // profile has been saved.
        serialiseObject(USER_PROFILE, profile);
    }

    public UserProfile loadUserProfile() {
        return deserialiseObject(USER_PROFILE, UserProfile.class);
    }

    @Subscribe
    public void saveUserCredentialsFromRegistration(EVENT_REGISTER_RESPONSE responseEvent) {
        // track the outcome of the registration
        if(responseEvent.isSuccess()) {
            // On success the returned profile saves itself, and its id, user name and full name
            // are attached to Crashlytics reports, with the user name passed as the e-mail field.
            UserProfile user = responseEvent.getUserProfile();
            user.saveUserProfile();
            Crashlytics.setUserIdentifier(String.valueOf(user.getUserId()));
            Crashlytics.setUserEmail(user.getUserName());
            Crashlytics.setUserName(user.getFullName());
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("REGISTER")
                    .putSuccess(true));
        } else {
            // A failed registration only logs an unsuccessful login event; nothing is stored.
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("REGISTER")
                    .putSuccess(false));
        }
    }

    public boolean hasAutoLoginCredentials() {
        // Both values must be non-empty; a key that was never set reads back as the default and
        // fails the test.
        return !getAutoLoginUserName().isEmpty()
            && !getAutoLoginPassword().isEmpty();
    }

    public String getAutoLoginUserName() {
        return mAutoLoginPrefs.getString(AUTOLOGIN_USERNAME_KEY, "");
    }

    public void setAutoLoginUserName(String autoLoginUserName) {
        // Written to the separate auto-login file, not to the main preferences file.
        mAutoLoginPrefs.edit().putString(AUTOLOGIN_USERNAME_KEY, autoLoginUserName).apply();
    }

    public String getAutoLoginPassword() {
        return mAutoLoginPrefs.getString(AUTOLOGIN_PASSWORD_KEY, "");
    }

    public void setAutoLoginPassword(String autoLoginPassword) {
        mAutoLoginPrefs.edit().putString(AUTOLOGIN_PASSWORD_KEY, autoLoginPassword).apply();
    }

    /**
     * Decides whether the downloaded list differs from the cached one. Different sizes return true
     * at once; otherwise each downloaded booking must find a cached booking with the same id that
     * is also equal, or true is returned.
     */
    private boolean isUpdateOfBookingListRequired(List<BookingContent> bookingList) {
        UserProfile userProfile = UserProfile.getInstance();
        List<BookingContent> bookingsCache = userProfile.getBookingList();
        if(bookingsCache.size() == bookingList.size()) {
            int bookingID;
            for(BookingContent book: bookingList) {
                bookingID = book.getBookingId();
                boolean found = false;
                for(BookingContent cache: bookingsCache) {
                    // A cached entry with the same id but unequal content counts as a changed
                    // booking.
                    if(bookingID == cache.getBookingId() && !cache.equals(book)) {
                        return true;
                    }
                    // Records whether the id was seen at all; a downloaded id missing from the
                    // cache, such as 3 against a cache of 1 and 2, counts as a new booking.
                    found |= bookingID == cache.getBookingId();
                }
                if(!found) {
                    return true;
                }
            }
        } else {
            return true;
        }
        // Checks run from the downloaded side only: with equal entries, a download of [1, 1]
        // against a cache of [1, 2] returns false.
        return false;
    }

    private void saveLastUpdateEvent(long lastUpdate) {
        // The timestamp is set on the shared profile and then the whole profile is saved.
        UserProfile.getInstance()
                .setLastEventUpdate(lastUpdate)
                .saveUserProfile();
    }

    public void handleEventResult(GetAppEventsForUser eventResult) {
        List<BookingContent> bookingList;
        UserProfile userProfile = UserProfile.getInstance();
        // Statuses are changed in place on the profile's own booking objects; no new list is
        // built.
        bookingList = userProfile.getBookingList();
        for(AppEvent event: eventResult.getUserEvents()) {
            updateBookingWithEvent(bookingList, event);
        }
        // The last-event value from the result is saved only after every event has been applied.
        saveLastUpdateEvent(eventResult.getLastEvent());
        AppEvent blankevent = new AppEvent(-1, AppEventType.LocationUpdate);
        // updateBookingListCache is then called with an AppEvent built from -1 and LocationUpdate;
        // what that does is decided inside UserProfile.
        userProfile.updateBookingListCache(blankevent);
    }

    private void updateBookingWithEvent(List<BookingContent> bookingList, AppEvent event) {
        // each event overwrites the status of the matching booking

        int eventbookingID = event.getBookingId();
        // There is no break after a match, so every booking carrying the event's id is updated.
        for (BookingContent booking : bookingList) {
            if (booking.getBookingId() == eventbookingID) {

                switch(event.getEventType()) {
                    // Stopped, NoFare and BookingCancelled all mark the booking as cancelled.
                    case Stopped:
                    case NoFare:
                    case BookingCancelled:
                        booking.setBookingCancelled();
                        break;

                    case BookingDispatched:
                        booking.setBookingDispatched();
                        break;

                    case BookingCompleted:
                        booking.setBookingCompleted();
                        break;

                    case PassengerOnBoard:
                        booking.setBookingPassengerOnBoard();
                        break;

                    case VehicleArrived:
                        booking.setBookingVehicleArrived();
                        break;

                    default:
                        // other event types leave the booking unchanged
                        break;
                }
            }
        }
    }

    public GratuitySetting getGratuitySetting() {
        // Reads the stored number and maps it to the enum; with no stored value, the default 0
        // gives GRATUITY_SETTING_NONE.
        int key = mPrefs.getInt(GRATUITY_DEFAULT_VALUE_KEY, 0);
        GratuitySetting gratuity;
        switch (key) {
            case 0:
                gratuity = GratuitySetting.GRATUITY_SETTING_NONE;
                break;

            case 10:
                gratuity = GratuitySetting.GRATUITY_SETTING_10;
                break;

            case 15:
                gratuity = GratuitySetting.GRATUITY_SETTING_15;
                break;

            case 20:
                gratuity = GratuitySetting.GRATUITY_SETTING_20;
                break;

            default:
                // unknown values fall back to no gratuity
                gratuity = GratuitySetting.GRATUITY_SETTING_NONE;

        }
        return gratuity;
    }

    public void setGratuitySetting(GratuitySetting gratSet) {
        // Each of the four constants is written as its number, the reverse of getGratuitySetting.
        // A constant outside these cases writes nothing, and a null argument throws
        // NullPointerException at the switch.
        switch (gratSet) {
            case GRATUITY_SETTING_NONE:
                mPrefs.edit().putInt(GRATUITY_DEFAULT_VALUE_KEY, 0).apply();
                break;

            case GRATUITY_SETTING_10:
                mPrefs.edit().putInt(GRATUITY_DEFAULT_VALUE_KEY, 10).apply();
                break;

            case GRATUITY_SETTING_15:
                mPrefs.edit().putInt(GRATUITY_DEFAULT_VALUE_KEY, 15).apply();
                break;

            case GRATUITY_SETTING_20:
                mPrefs.edit().putInt(GRATUITY_DEFAULT_VALUE_KEY, 20).apply();
                break;

        }
    }

    public boolean isGratuitySettingDefined() {
        // getGratuitySetting returns NONE both for a stored 0 and for no value at all, so only
        // this check tells the two apart.
        return mPrefs.contains(GRATUITY_DEFAULT_VALUE_KEY);
    }

    @Subscribe
    public void handleBookingListDownload(EVENT_BOOKING_LIST_FOR_USER_RESPONSE bookingListEvent) {
        Debug.info();
        List<BookingContent> bookingList;
        final UserProfile userProfile;
        bookingList = bookingListEvent.getBookingList();
        // Only when the download differs is the profile's list replaced, saved, and a UI update
        // event built; an identical download changes nothing.
        if(isUpdateOfBookingListRequired(bookingList)) {
            // we do need to do a full update
            Debug.info("Difference perform update...");
            userProfile = UserProfile.getInstance();
            // updateBookingList returns the profile, so the save acts on the same object in one
            // chain.
            userProfile.updateBookingList(bookingList).saveUserProfile();
            // notify that the booking list changed
            new EVENT_UI_BOOKING_LIST_UPDATED(bookingList);
        }
    }

    public EVENT_UI_BOOKING_LIST_UPDATED produceBookingListUpdated() {
        EVENT_UI_BOOKING_LIST_UPDATED eventObject = null;
        UserProfile userProfile = UserProfile.getInstance();
        // Returns null only when UserProfile.getInstance gives null; otherwise the event is built
        // from the profile.
        if(userProfile != null) {
            eventObject = new EVENT_UI_BOOKING_LIST_UPDATED(userProfile);
        }
        return eventObject;
    }

    @Subscribe
    public void handleConfirmOffer(EVENT_SEARCH_BEST_OFFER_CONFIRM confirmOfferEvent) {
        // Both a successful confirmation and non-null content are required. The profile is then
        // saved as it stands, and an update event is built from its booking list.
        if(confirmOfferEvent.getBestOfferConfirm().isSuccess() && confirmOfferEvent.getBestOfferConfirm().payload.content != null) {
            UserProfile userProfile = UserProfile.getInstance();
            userProfile.saveUserProfile();
            // finally post new event to state new booking
            new EVENT_UI_BOOKING_LIST_UPDATED(userProfile.getBookingList());
        }
    }

    public void setDeliveryHintDismissed(){
        // Stored as true and never reset anywhere in this class.
        mPrefs.edit().putBoolean(DELIVERY_HINT_DISPLAYED, true).apply();
    }

    public boolean isDeliveryHintDismissed(){
        // Reads false until setDeliveryHintDismissed has run.
        return mPrefs != null && mPrefs.getBoolean(DELIVERY_HINT_DISPLAYED, false);
    }
}
