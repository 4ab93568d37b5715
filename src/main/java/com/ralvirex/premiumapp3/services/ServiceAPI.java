/*
 * Gives the rest of the app one static entry point for server and map requests. Most public static
 * methods forward to a private perform method on one shared instance. That method packs the
 * arguments into a Bundle, starts the matching feed's AsyncTask with the shared completion
 * callback, and records the task in tasksList. When a task completes, fails, is cancelled or times
 * out, the callback moves onto the static Handler, asks the result object for the matching event,
 * posts it on the application bus and prunes finished tasks. Several request kinds keep their
 * latest task in a field, so a new call can cancel or skip the older one, while a handler loop
 * polls user events every 30 s until sendShutdownSignal stops it.
 */
package com.ralvirex.premiumapp3.services;

import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.feed.AppPreferences;
import com.ralvirex.premiumapp3.feed.AutocompleteLookup;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.feed.CancelBooking;
import com.ralvirex.premiumapp3.feed.ChangePassword;
import com.ralvirex.premiumapp3.feed.CheckBookingStatus;
import com.ralvirex.premiumapp3.feed.ConfirmValidationCode;
import com.ralvirex.premiumapp3.feed.DeletePaymentMethod;
import com.ralvirex.premiumapp3.feed.FirebaseFetchToken;
import com.ralvirex.premiumapp3.feed.FirebaseFetchTokenUnregister;
import com.ralvirex.premiumapp3.feed.GetAddressByQuery;
import com.ralvirex.premiumapp3.feed.GetAirlines;
import com.ralvirex.premiumapp3.feed.GetAirports;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feed.GetAppBookingListForUser;
import com.ralvirex.premiumapp3.feed.GetAppEventsForUser;
import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.feed.GetCarDetails;
import com.ralvirex.premiumapp3.feed.GetCarLocation;
import com.ralvirex.premiumapp3.feed.GetFlightsByAirportAndAirline;
import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.ralvirex.premiumapp3.feed.GetLoyaltyCardTransactionsFromDate;
import com.ralvirex.premiumapp3.feed.GetNearestAddresses;
import com.ralvirex.premiumapp3.feed.GetNearestPopularAddresses;
import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.feed.GetPopularAddresses;
import com.ralvirex.premiumapp3.feed.GetRecentDestinationAddresses;
import com.ralvirex.premiumapp3.feed.GetReverseGeocode;
import com.ralvirex.premiumapp3.feed.GetSearchBestOfferPapp3;
import com.ralvirex.premiumapp3.feed.GetVehicleMarkers;
import com.ralvirex.premiumapp3.feed.GooglePlaceLookup;
import com.ralvirex.premiumapp3.feed.Login;
import com.ralvirex.premiumapp3.feed.RateJourney;
import com.ralvirex.premiumapp3.feed.RefreshBookingDetails;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feed.RegisterDeviceForToken;
import com.ralvirex.premiumapp3.feed.ReleaseBooking;
import com.ralvirex.premiumapp3.feed.SaveAccount;
import com.ralvirex.premiumapp3.feed.SaveCreditCard;
import com.ralvirex.premiumapp3.feed.SaveJudoPayCreditCardUsingToken;
import com.ralvirex.premiumapp3.feed.SaveProfile;
import com.ralvirex.premiumapp3.feed.SendPasswordEmail;
import com.ralvirex.premiumapp3.feed.SendValidationCode;
import com.ralvirex.premiumapp3.feed.SetDefaultPaymentMethod;
import com.ralvirex.premiumapp3.feed.TopUpLoyaltyTransaction;
import com.ralvirex.premiumapp3.feed.UnRegisterDeviceForToken;
import com.ralvirex.premiumapp3.feed.ValidateAccount;
import com.ralvirex.premiumapp3.feed.ValidateEmailAddress;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.CustomCreditCardData;
import com.ralvirex.premiumapp3.feeddata.FlightPickupDetails;
import com.ralvirex.premiumapp3.feeddata.JourneyDetails;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.SelectedAddress;
import com.ralvirex.premiumapp3.feeddata.SystemProfile;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.utils.EventHelper;
import com.ralvirex.premiumapp3.utils.ImageDownloadQueue;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.MainThreadBus;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.judopay.model.Receipt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The ServiceAPI class.
 * <p>This class provides all the methods to instigate background REST calls on the server.</p>
 * <p>
 * When background REST call is complete the results are returned via a CompleteInterface callback.
 * </p>
 */
public class ServiceAPI {
    // Handler used to post results and delayed requests
    private final static Handler HANDLER = new Handler();

    // Singleton pattern
    private static final ServiceAPI instance = new ServiceAPI();
    /**
     * startEventsCycle starts this helper's processing and sendShutdownSignal stops it.
     * getEventHelper hands the same object to other code.
     */
    private static final EventHelper mEventHelper = EventHelper.getInstance();

    /**
     * retryGetCabXOperatorCoverage also uses this as its retry delay, so changing it changes the
     * event poll interval and the coverage retry delay together.
     */
    private static final int CYCLIC_REFRESH_EVENT_PERIOD = 30 * 1000;     // time in ms before events are requested again
    /**
     * Used only for the first poll after startEventsCycle. Later polls use the 30 s period, so
     * polls fall at about 5 s, 35 s, 65 s and so on after the start.
     */
    private static final int CYCLIC_REFRESH_EVENT_START_PERIOD = 5 * 1000;     // initial delay in ms before events are first requested

    // Cyclic handler for checking events at regular intervals after login has been achieved
    private static final EventsCycleHandler eventsCycleHandler = new EventsCycleHandler();
    /**
     * Starts true and is cleared in this file only by sendShutdownSignal through setRunning. While
     * it is false, each poll skips the events request but still re-arms itself.
     */
    private static boolean running = true;
    /**
     * Set by startEventsCycle and cleared only after a poll that actually sends a request. If no
     * user is logged in at the 5 s poll, the flag stays true until a later poll finds one, and
     * that request is the one marked as start-up.
     */
    private static boolean startUp = false;     // used to identify the first request event on start up

    /**
     * Every task started through the perform methods is added here so that shutdown can cancel it.
     * Finished entries are pruned only when a completion callback runs clearTasks, so the list can
     * hold finished tasks between callbacks. Both clearTasks and cancelTasks skip null entries.
     */
    private final List<AsyncTask> tasksList = new ArrayList<>();
    /**
     * Latest coverage task. performCabXCoverageRequest checks its status, so at most one coverage
     * request is pending or running at a time.
     */
    private AsyncTask mGetCabXCoverageTask;
    /**
     * Replaced, and its predecessor cancelled, only when performGetGoogleRoute runs with reset
     * true.
     */
    private AsyncTask mGetGoogleRouteTask;
    /**
     * Replaced by each performGetGoogleEta call. performGetVehicleMarkers also cancels it, but
     * only while it is still pending.
     */
    private AsyncTask mGetGoogleEtaTask;
    /**
     * Shared by the custom and popular nearby-address feeds. A new lookup cancels the previous one
     * even when the settings switched feeds between the calls.
     */
    private AsyncTask mGetNearbyAddressesTask;
    /**
     * Cancelled by a newer address query only while it is still pending.
     */
    private AsyncTask mGetAddressesByQueryTask;
    /**
     * Cancelled both by a newer reverse-geocode request and by performCancelReverseGeocode.
     */
    private AsyncTask mReverseGeocodeTask;
    /**
     * Cancelled by a new search and by performBookingProcessCancellationRequest.
     */
    private AsyncTask mSearchBestOfferTask;
    /**
     * Cancelled by a new confirmation and by performBookingProcessCancellationRequest. A new
     * search does not touch it.
     */
    private AsyncTask mSearchConfirmBestOfferTask;
    /**
     * A new markers request cancels this task only while it is still pending.
     */
    private AsyncTask mGetVehicleMarkersTask;
    /**
     * Status-checked by performDownloadGetAppPreferences, so a new preferences download never
     * overlaps a pending or running one.
     */
    private AsyncTask mGetAppPreferencesTask;
    /**
     * Each new page request cancels the previous one with interruption.
     */
    private AsyncTask mGetLoyaltyCardTransactionsTask;
    /**
     * Each new autocomplete lookup cancels the previous one with interruption.
     */
    private AsyncTask mAutocompleteLookup;
    /**
     * Each new place lookup cancels the previous one with interruption.
     */
    private AsyncTask mPlacesLookupTask;
    /**
     * Last state computed by performUIStateRequest. It is null until the first call and keeps its
     * value between calls.
     */
    private UI_STATE mUIState;

    /**
     * Chooses the next preferences download from the stored state. Stage 1 fetches app
     * preferences. Stage 2 requeues and restarts the binary downloads. Once everything is loaded,
     * app preferences are fetched again and the Prefs singleton is obtained. A state not listed in
     * the switch starts nothing. Completion of stage 2 is reported back through
     * sendAppPreferencesStage2DownloadsComplete.
     */
    private static void downloadNextPreferencesStage() {
        Debug.info();
        Settings.PreferencesState prefsState = Settings.getInstance().getPreferenceState();
        Debug.info("prefs stage = " + prefsState.toString());
        switch (prefsState) {
            case PREFERENCES_STAGE_1_BOOTSTRAP:
                instance.performDownloadGetAppPreferences();
                break;
            case PREFERENCES_STAGE_2_BOOTSTRAP_REQUIRED_BINARIES:
                instance.performDownloadStage2Binaries();
                break;
            case PREFERENCES_ALL_LOADED:
                // The status guard in performDownloadGetAppPreferences keeps this repeat fetch
                // from overlapping an earlier request that is still in flight.
                instance.performDownloadGetAppPreferences();
                // Called for its side effect only; the returned instance is not kept.
                Prefs.getInstance();
                break;
        }
    }

    public static void sendPasswordEmail(final String email) {
        instance.performSendPasswordEmail(email);
    }

    public static void sendGetCabXOperatorCoverage() {
        instance.performCabXCoverageRequest();
    }

    /**
     * Queues one more coverage request 30 s later on the static handler. Each call queues its own
     * delayed request. When it fires, performCabXCoverageRequest drops it if the previous coverage
     * task is still pending or running.
     */
    public static void retryGetCabXOperatorCoverage() {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendGetCabXOperatorCoverage();
            }
        }, CYCLIC_REFRESH_EVENT_PERIOD);

    }

    /**
     * Nothing is sent when latLng is null; see performGetAddressesByQuery.
     */
    public static void sendGetAddressByQuery(String query, LatLng latLng) {
        instance.performGetAddressesByQuery(query, latLng);
    }

    /**
     * Does nothing unless a user is logged in. The token task is started without the shared
     * completion callback, so no bus event comes from this class for it.
     */
    public static void sendFirebaseFetchDeviceToken() {
        instance.performFirebaseFetchToken();
    }

    /**
     * Same login guard and no completion callback, but uses the unregister variant of the token
     * fetch.
     */
    public static void sendFirebaseFetchDeviceTokenForUnregister() {
        instance.performFirebaseFetchTokenForUnregister();
    }

    public static void sendRegisterForNotifications(String deviceToken) {
        instance.performRegisterDeviceForNotifications(deviceToken);
    }

    public static void sendUnregisterForNotifications(String deviceToken) {
        instance.performUnregisterDeviceForNotifications(deviceToken);
    }

    /**
     * Resolves the UI state at once from preferences stage, Play services and login state. No
     * network task is started.
     */
    public static void sendUIStateRequest() {
        instance.performUIStateRequest();
    }

    /**
     * Each call starts its own rating task; earlier ratings are not cancelled.
     */
    public static void sendJourneyRating(int bookingId, int rating, String feedback) {
        instance.performRatingJourney(bookingId, rating, feedback);
    }

    public static void sendDeletePaymentMethod(int paymentMethodId, int paymentMethodType) {
        instance.performDeletePaymentMethod(paymentMethodId, paymentMethodType);
    }

    public static void sendSetDefaultPaymentMethod(int paymentMethodId, int paymentMethodType) {
        instance.performSetDefaultPaymentMethod(paymentMethodId, paymentMethodType);
    }

    /**
     * The phone number and email are sent under the "telephone" and "email" keys. The validate
     * call below sends the same two keys plus the code under "code".
     */
    public static void sendPinRequest(String phoneNumber, String email) {
        instance.performSendPinRequest(phoneNumber, email);
    }

    public static void sendValidatePinRequest(String phoneNumber, String email, String pin) {
        instance.performSendValidatePinRequest(phoneNumber, email, pin);
    }

    public static void validateEmailAddress(String emailAddress) {
        instance.performValidateEmailAddress(emailAddress);
    }

    /**
     * The pin is sent under the "password" key.
     */
    public static void validateAndSaveAccount(String cabExchangeIdentifier, String pin) {
        instance.performValidateAccount(cabExchangeIdentifier, pin);
    }

    public static void saveAccount(String cabExchangeIdentifier, String pin, String accountName) {
        instance.performSaveAccount(cabExchangeIdentifier, pin, accountName);
    }

    public static void sendSaveCreditCard(CustomCreditCardData customCreditCardData) {
        instance.performSaveCreditCard(customCreditCardData);
    }

    public static void saveProfile(String userName, String firstName, String lastName, String telephone, String countryCode, String token) {
        instance.performSaveProfile(userName, firstName, lastName, telephone, countryCode, token);
    }

    public static void changePassword(String password, String newPassword) {
        instance.performChangePassword(password, newPassword);
    }

    public static void sendRegisterRequest(String fullName, String email, String clearPassword, String password, String phoneNo, String
            countryCode, String token) {
        instance.performRegister(fullName, email, clearPassword, password, phoneNo, countryCode, token);
    }

    public static void sendLoginRequest(String userName, String password) {
        instance.performLoginRequest(userName, password);
    }

    /**
     * With reset false nothing is downloaded. After 500 ms only the route response event for the
     * two points is posted.
     */
    public static void sendGetGoogleRoute(LatLng origin, LatLng destination, boolean reset) {
        instance.performGetGoogleRoute(origin, destination, reset);
    }

    /**
     * Runs without delay and is independent of the route request; see performGetGoogleEta.
     */
    public static void sendGetGoogleEta(LatLng origin, LatLng destination) {
        instance.performGetGoogleEta(origin, destination);
    }

    public static void sendGetCarDetails(int bookingId) {
        instance.performGetCarDetails(bookingId);
    }

    /**
     * The coordinates are sent as fixed six-decimal text, not as numbers; see
     * performGetCarLocation.
     */
    public static void sendGetCarLocation(long ralvirexJobId, String vendorcarId, double longitude, double latitude, int accuracy) {
        instance.performGetCarLocation(ralvirexJobId, vendorcarId, longitude, latitude, accuracy);
    }

    /**
     * A null address sends nothing. update becomes the includeEta flag and distance becomes the
     * radius.
     */
    public static void sendGetVehicleMarkers(Address address, int vehicleSpecification, boolean update, int distance, int vehicleCount) {
        instance.performGetVehicleMarkers(address, vehicleSpecification, update, distance, vehicleCount);
    }

    public static void sendGetFlightsByAirportAndAirlineRequest(String airportCode, String airlineCode, Calendar flightDate) {
        instance.performGetFlightsByAirportAndAirline(airportCode, airlineCode, flightDate);
    }

    public static void sendGetAirlinesRequest(String query, Calendar flightDate) {
        instance.performGetAirlines(query, flightDate);
    }

    /**
     * Cancels any best-offer search and any confirmation still in flight, without starting a new
     * request.
     */
    public static void sendUIBookingProcessTimeoutRequest() {
        instance.performBookingProcessCancellationRequest();
    }

    /**
     * Replaces any earlier search, because the previous search task is cancelled first.
     */
    public static void sendGetBestOfferRequest(JourneyDetails journeyDetails) {
        instance.performDownloadSearchBestOffer(journeyDetails);
    }

    public static void sendBookingCancellationRequest(int bookingId) {
        instance.performBookingCancellationRequest(bookingId);
    }

    public static void sendBookingReleaseRequest(int bookingId) {
        instance.performBookingReleaseRequest(bookingId);
    }

    /**
     * The offer must be fully populated: its pickup and gratuity setting are dereferenced while
     * the request is built.
     */
    public static void sendGetConfirmOfferRequest(GetSearchBestOfferPapp3 getSearchBestOffer) {
        instance.performConfirmBestOffer(getSearchBestOffer);
    }

    public static void getRecentAddresses() {
        instance.performGetRecentDestinationAddresses();
    }

    public static void getAirports() {
        instance.performGetAirports();
    }

    public static void getPopularAddressesRequest() {
        instance.performGetPopularAddresses();
    }

    public static void sendGetPaymentMethodsRequest() {
        instance.performGetPaymentMethods();
    }

    /**
     * Takes no parameters: an empty bundle is sent, and each call starts a separate task.
     */
    public static void sendGetAppBookingListRequestForUser() {
        instance.performGetBookingListRequestForUser();
    }

    public static void sendRefreshBooking(int bookingId) {
        instance.performRefreshBooking(bookingId);
    }

    /**
     * The flag is sent as START_UP. The polling loop passes true only for its first sent request
     * after startEventsCycle.
     */
    public static void sendGetAppEventsForUserRequest(boolean startUp) {
        instance.performGetAppEventsForUser(startUp);
    }

    public static void sendSaveJudoPayCreditCardUsingToken(Receipt judoPaycard) {
        instance.performJudoPaySaveCreditCardUsingToken(judoPaycard);
    }

    /**
     * toDate is sent as text with millisecond precision. A newer call cancels the previous page
     * request.
     */
    public static void getLoyaltyCardTransactions(Date toDate, int pageNumber, int pageSize) {
        instance.performLoyaltyCardTransactions(toDate, pageNumber, pageSize);
    }

    /**
     * A null or empty cv2 is left out of the request rather than sent empty.
     */
    public static void performLoyaltyTopUp(String friendsEmail, double amount, String creditCardId, String cv2) {
        instance.performLoyaltyTopUpTransaction(friendsEmail, amount, creditCardId, cv2);
    }

    /**
     * location must not be null; see performReverseGeocode.
     */
    public static void sendRequestCurrentAddressByLatLong(LatLng location) {
        instance.performReverseGeocode(location);
    }

    public static void sendRequestNearbyAddress(Location location) {
        instance.performGetNearbyAddresses(location);
    }

    /**
     * Cancels the latest reverse-geocode task, if any, and starts nothing new.
     */
    public static void cancelCurrentAddressByLatLong() {
        instance.performCancelReverseGeocode();
    }

    public static void sendAutocompleteLookup(String searchTerm, LatLng deviceLatLng) {
        instance.performAutocompleteLookup(searchTerm, deviceLatLng);
    }

    public static void sendGooglePlacesLookup(AutocompleteAddress placeId) {
        instance.performGooglePlacesLookup(placeId);
    }

    /**
     * Each call starts a separate task. Earlier status checks, even for the same booking, are not
     * cancelled.
     */
    public static void sendCheckBookingStatus(int bookingId) {
        instance.performCheckBookingStatus(bookingId);
    }

    /**
     * Waits 500 ms on the static handler, then lets Prefs process the downloaded data before
     * posting EVENT_APP_PREFERENCES_DOWNLOADED(true). Listeners therefore see the event only after
     * that processing has run.
     */
    public static void sendAppPreferencesStage2DownloadsComplete() {
        Debug.info();
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                Prefs.getInstance().handleAppPreferencesDownloaded();
                ApplicationInstance.mBus.post(new EVENT_APP_PREFERENCES_DOWNLOADED(true));
            }
        }, 500);
    }

    /**
     * Entry point for the staged preferences download. What actually runs depends on the stored
     * stage; see downloadNextPreferencesStage.
     */
    public static void sendAppPreferencesRequest() {
        Debug.info();
        downloadNextPreferencesStage();
    }

    /**
     * Builds the declined-card warning from string resource ids. The event object is neither kept
     * nor posted here, so showing the dialog depends on what its constructor does.
     */
    public static void handleJudoPayCreditCardDeclined() {
        Debug.info();
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                R.string.credit_card_declined_title,
                R.string.credit_card_declined_default_message,
                R.string.credit_card_response_button_text,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING
        );
    }

    /**
     * Unlike the declined case, the title and button text are resolved to strings through the
     * application context, and the caller's message becomes the body. The event is again created
     * without an explicit post.
     */
    public static void handleJudoPayCreditCardError(String eventMessage) {
        Debug.info();
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                ApplicationInstance.getContext().getString(R.string.credit_card_error_title),
                eventMessage,
                ApplicationInstance.getContext().getString(R.string.credit_card_response_button_text),
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING
        );
    }

    /**
     * Clears running and removes queued EVENT_CYCLE messages, so no further events request is sent
     * and the loop does not re-arm. Outstanding tasks are then cancelled without interruption. The
     * list and the task fields are left in place, and nothing here sets running back to true.
     */
    public static void sendShutdownSignal() {
        Debug.info();

        LocationClient.getInstance().shutdownRequest();
        setRunning(false);

        // Stop background events processing
        mEventHelper.stopEventProcessing();
        eventsCycleHandler.removeMessages(EventsCycleHandler.EVENT_CYCLE);
        instance.cancelTasks();
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * sendShutdownSignal is the only caller in this file. After a shutdown, setting this back to
     * true is the only way a restarted polling loop will send requests again.
     */
    public static void setRunning(boolean running) {
        ServiceAPI.running = running;
    }

    /**
     * Hands the downloaded coverage to SystemProfile for storage; no event is posted here.
     */
    public static void handleCabXCoverageUpdate(GetCabXOperatorCoverage result) {
        SystemProfile.getInstance().saveAgentCoverageArea(result);
    }

    /**
     * A second call while a cycle message is queued adds no second loop, thanks to the hasMessages
     * check. It does set startUp again, so the next sent request is marked as start-up. For
     * example, a start at 0 s gives the first poll near 5 s.
     */
    public static void startEventsCycle() {
        startUp = true;
        mEventHelper.startEventProcessing();
        if (!eventsCycleHandler.hasMessages(EventsCycleHandler.EVENT_CYCLE)) {
            eventsCycleHandler.sendEmptyMessageDelayed(EventsCycleHandler.EVENT_CYCLE, CYCLIC_REFRESH_EVENT_START_PERIOD);
        }
    }

    public static EventHelper getEventHelper() {
        return mEventHelper;
    }

    /**
     * Collects FINISHED tasks first and removes them afterwards, because removing from an
     * ArrayList during a for-each loop throws ConcurrentModificationException. Pending or running
     * tasks and null entries stay for a later pass.
     */
    private void clearTasks() {
        List<AsyncTask> tasksToRemove = new ArrayList<>();
        for (AsyncTask task : tasksList) {
            if (task != null && task.getStatus() == AsyncTask.Status.FINISHED) {
                tasksToRemove.add(task);
            }
        }
        tasksList.removeAll(tasksToRemove);
    }

    /**
     * cancel(false) lets a running task finish its background work without being interrupted,
     * while a task that has not started yet will not run. Entries are not removed here; the list
     * shrinks only when callbacks run clearTasks.
     */
    private void cancelTasks() {
        for (AsyncTask task : tasksList) {
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(false);
            }
        }
    }

    /**
     * True only for a task that has been created but not yet started; null counts as not about to
     * run. Together with isTaskNotRunning it tells an in-flight task from one that is absent or
     * FINISHED.
     */
    private boolean isTaskAboutToRun(AsyncTask asyncTask) {
        if (asyncTask != null) {
            return (asyncTask.getStatus() == AsyncTask.Status.PENDING);
        } else {
            return false;
        }
    }

    /**
     * Null, FINISHED and PENDING all count as not running, which is why callers also check
     * isTaskAboutToRun. For example, RUNNING gives false and FINISHED gives true.
     */
    private boolean isTaskNotRunning(AsyncTask asyncTask) {
        if (asyncTask != null) {
            return (asyncTask.getStatus() != AsyncTask.Status.RUNNING);
        } else {
            return true;
        }
    }

    /**
     * Each call starts its own task with no deduplication, so two quick calls send two requests.
     */
    private void performSendPasswordEmail(String email) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        AsyncTask asyncTask = SendPasswordEmail.performDownload(bundle, mCompleteInterface);
        instance.tasksList.add(asyncTask);
    }

    private void performCabXCoverageRequest() {
        Debug.info();
        // A new coverage task starts only when the previous one is null or FINISHED. PENDING fails
        // this check and RUNNING fails the next one, so overlapping calls are dropped, not queued.
        if (!isTaskAboutToRun(mGetCabXCoverageTask)) {
            if (isTaskNotRunning(mGetCabXCoverageTask)) {
                mGetCabXCoverageTask = GetCabXOperatorCoverage.performDownload(new Bundle(), mCompleteInterface);
                tasksList.add(mGetCabXCoverageTask);
            }
        }
    }

    private void performGetAddressesByQuery(String query, LatLng location) {
        // A null location drops the query entirely.
        if (location != null) {
            // Only a previous query still PENDING is cancelled. One already RUNNING is left to
            // complete, so its result can still be posted alongside the new one.
            if (isTaskAboutToRun(mGetAddressesByQueryTask)) {
                mGetAddressesByQueryTask.cancel(true);
            }

            Bundle param = new Bundle();
            param.putString(GetAddressByQuery.MetaData.QUERY, query);
            param.putDouble(GetAddressByQuery.MetaData.LATITUDE, location.latitude);
            param.putDouble(GetAddressByQuery.MetaData.LONGITUDE, location.longitude);
            mGetAddressesByQueryTask = GetAddressByQuery.performDownload(param, mCompleteInterface);
            tasksList.add(mGetAddressesByQueryTask);
        }
    }

    private void performFirebaseFetchToken() {
        // Logged-out users are ignored. The task is still listed, so shutdown can cancel it.
        if (UserProfile.isLoggedIn()) {
            AsyncTask asyncTask = FirebaseFetchToken.performDownload();
            tasksList.add(asyncTask);
        }
    }

    private void performFirebaseFetchTokenForUnregister() {
        if (UserProfile.isLoggedIn()) {
            AsyncTask asyncTask = FirebaseFetchTokenUnregister.performDownload();
            tasksList.add(asyncTask);
        }
    }

    private void performRegisterDeviceForNotifications(String deviceToken) {
        // Registration is sent only for a logged-in user; otherwise the token is dropped.
        if (UserProfile.isLoggedIn()) {
            // Send request
            Bundle param = new Bundle();
            param.putString("deviceToken", deviceToken);
            AsyncTask asyncTask = RegisterDeviceForToken.performDownload(param, mCompleteInterface);
            tasksList.add(asyncTask);
        }
    }

    private void performUnregisterDeviceForNotifications(String deviceToken) {
        // Unregistration is likewise skipped when no user is logged in.
        if (UserProfile.isLoggedIn()) {
            // Send request
            Bundle param = new Bundle();
            param.putString("deviceToken", deviceToken);
            AsyncTask asyncTask = UnRegisterDeviceForToken.performDownload(param, mCompleteInterface);
            tasksList.add(asyncTask);
        }
    }

    /**
     * Both preferences stages map to BOOTSTRAP whatever the Play services or login state, so the
     * login screens cannot be reached before preferences finish loading.
     */
    private void performUIStateRequest() {

        // This call always posts a result
        Settings.PreferencesState preferencesDownloadState = Settings.getInstance().getPreferenceState();
        if (preferencesDownloadState == Settings.PreferencesState.PREFERENCES_STAGE_2_BOOTSTRAP_REQUIRED_BINARIES ||
                preferencesDownloadState == Settings.PreferencesState.PREFERENCES_STAGE_1_BOOTSTRAP) {
            mUIState = UI_STATE.BOOTSTRAP;
        } else {
            // Play services is checked before login. A logged-in user whose Play services fail the
            // check still gets UPDATE_GOOGLE, not MAIN.
            if (!checkGooglePlayAvailability()) {
                mUIState = UI_STATE.UPDATE_GOOGLE;
            } else if (UserProfile.isLoggedIn()) {
                mUIState = UI_STATE.MAIN;
            } else if (!UserProfile.isLoggedIn()) {
                mUIState = UI_STATE.REGISTRATION_OR_LOGIN;
            }
        }

        new EVENT_UI_STATE_RESPONSE(mUIState);
    }

    /**
     * Any result code other than SUCCESS, such as services missing, disabled or needing an update,
     * counts as unavailable.
     */
    private boolean checkGooglePlayAvailability() {
        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ApplicationInstance.getContext());
        return isAvailable == ConnectionResult.SUCCESS;
    }

    /**
     * Each rating is a separate task; the booking id, the rating and the feedback text travel
     * under their own keys.
     */
    private void performRatingJourney(int bookingId, int rating, String feedback) {
        Debug.info();
        Bundle bundle = new Bundle();
        bundle.putInt("bookingId", bookingId);
        bundle.putInt("rating", rating);
        bundle.putString("feedback", feedback);
        AsyncTask asyncTask = RateJourney.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    /**
     * The id and type are wrapped in a PaymentMethod parcel under "paymentMethod", the same form
     * the set-default request uses.
     */
    private void performDeletePaymentMethod(int paymentMethodId, int paymentMethodType) {
        Debug.info();
        Bundle bundle = new Bundle();
        PaymentMethod paymentMethod = new PaymentMethod(paymentMethodId, paymentMethodType);
        bundle.putParcelable("paymentMethod", paymentMethod);
        AsyncTask asyncTask = DeletePaymentMethod.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performSetDefaultPaymentMethod(int paymentMethodId, int paymentMethodType) {
        Bundle bundle = new Bundle();
        PaymentMethod paymentMethod = new PaymentMethod(paymentMethodId, paymentMethodType);
        bundle.putParcelable("paymentMethod", paymentMethod);
        AsyncTask asyncTask = SetDefaultPaymentMethod.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performSendPinRequest(String phoneNumber, String email) {
        Bundle bundle = new Bundle();
        bundle.putString("telephone", phoneNumber);
        bundle.putString("email", email);
        AsyncTask asyncTask = SendValidationCode.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    /**
     * Sends the code under "code", next to the same telephone and email keys that
     * performSendPinRequest uses.
     */
    private void performSendValidatePinRequest(String phoneNumber, String email, String pin) {
        Bundle bundle = new Bundle();
        bundle.putString("telephone", phoneNumber);
        bundle.putString("email", email);
        bundle.putString("code", pin);
        AsyncTask asyncTask = ConfirmValidationCode.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performValidateEmailAddress(String emailAddress) {
        Debug.info();
        Bundle bundle = new Bundle();
        bundle.putString("emailAddress", emailAddress);
        AsyncTask asyncTask = ValidateEmailAddress.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performValidateAccount(String identifier, String pin) {
        Bundle bundle = new Bundle();
        bundle.putString("cabExchangeIdentifier", identifier);
        bundle.putString("password", pin);
        AsyncTask asyncTask = ValidateAccount.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performSaveAccount(String identifier, String pin, String accountName) {
        Bundle bundle = new Bundle();
        bundle.putString("cabExchangeIdentifer", identifier);
        bundle.putString("password", pin);
        bundle.putString("accountName", accountName);
        AsyncTask asyncTask = SaveAccount.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    /**
     * The card object writes its own fields into the bundle, so CustomCreditCardData.writeToBundle
     * decides which keys are sent.
     */
    private void performSaveCreditCard(CustomCreditCardData customCreditCardData) {
        Bundle parameters = new Bundle();
        customCreditCardData.writeToBundle(parameters);
        AsyncTask asyncTask = SaveCreditCard.performDownload(parameters, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performSaveProfile(String userName, String firstName, String lastName, String telephone, String countryCode, String
            validationToken) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);

        // Join first and last names before sending to the server
        String fullName;
        // Plain concatenation: "Ann" and "Lee" give "Ann Lee", and a null part becomes the text
        // "null", as in "null Lee". The separate names are sent as well.
        fullName = firstName + " " + lastName;
        bundle.putString("fullName", fullName);
        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        bundle.putString("telephone", telephone);
        bundle.putString("countrycode", countryCode);
        bundle.putString("validationToken", validationToken);
        AsyncTask asyncTask = SaveProfile.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performChangePassword(String oldPassword, String newPassword) {
        Bundle bundle = new Bundle();
        // The current password goes under "password" and the new one under "clearPassword".
        // Swapping the arguments would send each under the other's key.
        bundle.putString("password", oldPassword);
        bundle.putString("clearPassword", newPassword);

        AsyncTask asyncTask = ChangePassword.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performRegister(String fullName, String email, String clearPassword, String password, String phoneNo, String countryCode,
                                 String
                                         validationToken) {
        // Both password forms are passed through unchanged under separate keys; no hashing happens
        // in this method.
        Debug.info();
        Bundle bundle = new Bundle();

        bundle.putString("fullName", fullName);
        bundle.putString("email", email);
        bundle.putString("clearPassword", clearPassword);
        bundle.putString("password", password);
        bundle.putString("phoneNo", phoneNo);
        bundle.putString("countrycode", countryCode);
        bundle.putString("validationToken", validationToken);
        AsyncTask asyncTask = Register.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    /**
     * Each call starts its own login task; an earlier login still in flight is not cancelled.
     */
    private void performLoginRequest(String userName, String password) {
        Debug.info();
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("password", password);
        AsyncTask asyncTask = Login.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performGetGoogleRoute(final LatLng origin, final LatLng destination, final boolean reset) {
        // If either point is null nothing happens, not even the response event.
        if ((origin != null) && (destination != null)) {

            // Posted with a delay on the main thread handler
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each call queues its own 500 ms runnable, so rapid calls are not merged.
                    // With reset true each runnable cancels the route task started by the previous
                    // one, interrupting it if running, before starting a fresh download without
                    // traffic or ETA.
                    if (reset) {
                        Bundle param = new Bundle(4);
                        param.putParcelable("origin", origin);
                        param.putParcelable("destination", destination);
                        param.putBoolean("traffic", false);
                        param.putBoolean("eta", false);
                        if (mGetGoogleRouteTask != null) {
                            mGetGoogleRouteTask.cancel(true);
                        }
                        mGetGoogleRouteTask = GetGoogleRoute.performDownload(param, mCompleteInterface);
                        tasksList.add(mGetGoogleRouteTask);
                    }
                    // Posted whether or not a download started, so listeners get the two points
                    // even when reset is false.
                    ApplicationInstance.mBus.post(new EVENT_GET_GOOGLE_ROUTE_RESPONSE(origin, destination));
                }
            }, 500);
        }
    }

    /**
     * Uses the same route feed as performGetGoogleRoute, but with the traffic and ETA flags set
     * and no delay. It keeps its own task field, so route and ETA requests never cancel each
     * other, while each new ETA request cancels the previous one.
     */
    private void performGetGoogleEta(final LatLng origin, final LatLng destination) {
        if ((origin != null) && (destination != null)) {
            Bundle param = new Bundle(4);
            param.putParcelable("origin", origin);
            param.putParcelable("destination", destination);
            param.putBoolean("traffic", true);
            param.putBoolean("eta", true);
            if (mGetGoogleEtaTask != null) {
                mGetGoogleEtaTask.cancel(true);
            }
            mGetGoogleEtaTask = GetGoogleRoute.performDownload(param, mCompleteInterface);
            tasksList.add(mGetGoogleEtaTask);
        }
    }

    private void performGetCarDetails(int bookingId) {
        Debug.info();

        Bundle bundle = new Bundle();
        // The booking id is both logged and sent under "bookingId"; each call is a separate task.
        Debug.info("Sending get car details message with bookingId = " + bookingId);
        bundle.putInt("bookingId", bookingId);
        AsyncTask asyncTask = GetCarDetails.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performGetCarLocation(long ralvirexJobId, String vendorCarId, double longitude, double latitude, int accuracy) {
        Bundle bundle = new Bundle();
        // The job id is sent under the "bookingId" key as a long.
        bundle.putLong("bookingId", ralvirexJobId);
        bundle.putString("vendorId", vendorCarId);
        // Locale.UK gives a dot as the decimal separator whatever the device locale, and %f gives
        // six decimals. A longitude of -0.1276 is sent as "-0.127600". More precise values are
        // rounded to six places.
        bundle.putString("longitude", String.format(Locale.UK, "%f", longitude));
        bundle.putString("latitude", String.format(Locale.UK, "%f", latitude));
        bundle.putInt("gpsAccuracy", accuracy);

        AsyncTask asyncTask = GetCarLocation.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performGetVehicleMarkers(Address address, int vehicleSpecification, boolean update, int distance, int vehicleCount) {

        if (address != null) {
            LatLng markerPosition = new LatLng(address.getLatitude(), address.getLongitude());

            Bundle param = new Bundle();
            param.putDouble("latitude", markerPosition.latitude);
            param.putDouble("longitude", markerPosition.longitude);
            // The int distance is stored as a double radius, so 500 becomes 500.0.
            param.putDouble("radius", distance);
            param.putBoolean("includeEta", update);
            param.putInt("vehicleSpecification", vehicleSpecification);
            param.putInt("number", vehicleCount);
            // Only tasks still PENDING are cancelled: the previous markers request and any pending
            // ETA request. Running ones complete and may still post results.
            if (isTaskAboutToRun(mGetVehicleMarkersTask)) {
                mGetVehicleMarkersTask.cancel(true);
            }
            if (isTaskAboutToRun(mGetGoogleEtaTask)) {
                mGetGoogleEtaTask.cancel(true);
            }
            mGetVehicleMarkersTask = GetVehicleMarkers.performDownload(param, mCompleteInterface);
            tasksList.add(mGetVehicleMarkersTask);
        }
    }

    private void performGetFlightsByAirportAndAirline(String airportCode, String airlineCode, Calendar flightDate) {
        Bundle bundle = new Bundle();

        // Format the required date for the query
        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

        bundle.putString("airportCode", airportCode);
        bundle.putString("airlineCode", airlineCode);
        // Only the day is sent, as digits for year, month and day. flightDate must not be null
        // because getTime is called on it. The day is taken in the default time zone, because the
        // formatter is not given the calendar's own zone.
        bundle.putString("dateTime", dbFormat.format(flightDate.getTime()));
        // The direction value is fixed and is the same in the airline lookup below.
        bundle.putInt("direction", 2);
        AsyncTask asyncTask = GetFlightsByAirportAndAirline.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performGetAirlines(String query, Calendar flightDate) {
        Bundle bundle = new Bundle();

        // Format the required date for the query
        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

        bundle.putString("searchText", query);
        // The same day-only format and the same null precondition on flightDate apply as in the
        // flights lookup.
        bundle.putString("dateTime", dbFormat.format(flightDate.getTime()));
        bundle.putInt("direction", 2);
        AsyncTask asyncTask = GetAirlines.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performBookingProcessCancellationRequest() {
        Debug.info();
        // Cancel all preceding booking processing requests
        cancelSearchBestOfferTask();
        cancelSearchBestOfferConfirmTask();
    }

    private void performDownloadSearchBestOffer(JourneyDetails journeyDetails) {
        Debug.info();
        Bundle param = new Bundle();
        param.putParcelable("journeyDetails", journeyDetails);
        // The earlier search is cancelled with interruption before the new one is stored, so only
        // the newest search is tracked in mSearchBestOfferTask.
        cancelSearchBestOfferTask();
        mSearchBestOfferTask = GetSearchBestOfferPapp3.performDownload(param, mCompleteInterface);
        tasksList.add(mSearchBestOfferTask);
    }

    private void performBookingCancellationRequest(int bookingId) {
        Debug.info();
        Bundle bundle = new Bundle();
        bundle.putInt("bookingId", bookingId);
        AsyncTask asyncTask = CancelBooking.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performBookingReleaseRequest(int bookingId) {
        Debug.info();
        Bundle bundle = new Bundle();
        bundle.putInt("bookingId", bookingId);
        AsyncTask asyncTask = ReleaseBooking.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performConfirmBestOffer(GetSearchBestOfferPapp3 getSearchBestOffer) {
        Debug.info();
        Bundle bundle = new Bundle();
        // The offer id, price, pre-auth price, CV2 and both booking flags are copied from the
        // search result. The client details come from Utility.
        bundle.putInt("offerId", getSearchBestOffer.getOfferId());
        bundle.putDouble("price", getSearchBestOffer.getPrice());
        bundle.putDouble(GetAppBestOfferConfirm.MetaData.PREAUTH_PRICE, getSearchBestOffer.getPreAuthPrice());
        bundle.putSerializable(GetAppBestOfferConfirm.MetaData.CLIENT_DETAILS, Utility.getClientDetails());
        bundle.putString(GetAppBestOfferConfirm.MetaData.CV2, getSearchBestOffer.getSecurityCheck());
        bundle.putBoolean(GetAppBestOfferConfirm.MetaData.DETECT_DUPLICATE_BOOKINGS, getSearchBestOffer.isDetectDuplicateBookings());
        bundle.putBoolean(GetAppBestOfferConfirm.MetaData.FORCE_ASAP, getSearchBestOffer.isForceAsap());
        // A flight pickup sends a FlightPickupDetails copy of its flight details. A selected
        // address sends its meeting point id. Any other pickup sends neither key.
        if (getSearchBestOffer.getPickup().isFlight()) {
            FlightPickupDetails flightPickupDetails = new FlightPickupDetails(getSearchBestOffer.getPickup().getFlightDetails());
            bundle.putParcelable(GetAppBestOfferConfirm.MetaData.FLIGHT_DETAILS, flightPickupDetails);
        } else if (getSearchBestOffer.getPickup().isSelectedAddress()) {
            // The cast expects the enhanced address to be a SelectedAddress whenever
            // isSelectedAddress is true; any other type throws ClassCastException.
            bundle.putLong(GetAppBestOfferConfirm.MetaData.MEETING_POINT_ID, ((SelectedAddress) getSearchBestOffer.getPickup()
                    .getEnhancedAddress()).getSelected()
                    .getMeetingPointId());
        }

        // Set gratuity parcel if selected
        if (getSearchBestOffer.getGratuitySetting().getValue() > 0) {
            bundle.putParcelable("gratuity", getSearchBestOffer.getGratuitySetting());
        }

        // Cancel all preceding booking processing requests
        cancelSearchBestOfferConfirmTask();
        // Clear the in-progress booking
        UserProfile.getInstance().clearInProgressBooking();

        // The search task is not cancelled here. performBookingProcessCancellationRequest stops
        // both the search and the confirmation.
        mSearchConfirmBestOfferTask = GetAppBestOfferConfirm.performDownload(bundle, mCompleteInterface);
        tasksList.add(mSearchConfirmBestOfferTask);
    }

    private void performGetRecentDestinationAddresses() {
        Debug.info();
        // The parameterless list and lookup requests here and below pass an empty bundle, and each
        // call starts a new task without cancelling the earlier one.
        AsyncTask asyncTask = GetRecentDestinationAddresses.performDownload(new Bundle(), mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performGetAirports() {
        Debug.info();
        AsyncTask asyncTask = GetAirports.performDownload(new Bundle(), mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performGetPopularAddresses() {
        Debug.info();
        AsyncTask asyncTask = GetPopularAddresses.performDownload(new Bundle(), mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performGetPaymentMethods() {
        Debug.info();
        AsyncTask asyncTask = GetPaymentMethods.performDownload(new Bundle(), mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performGetBookingListRequestForUser() {
        Debug.info();
        AsyncTask asyncTask = GetAppBookingListForUser.performDownload(new Bundle(), mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performRefreshBooking(int bookingId) {
        Bundle bundle = new Bundle();
        // The key comes from RefreshBookingDetails.MetaData, so the name the feed reads is defined
        // in one place.
        bundle.putInt(RefreshBookingDetails.MetaData.BOOKING_ID, bookingId);
        AsyncTask asyncTask = RefreshBookingDetails.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    /**
     * The startUp parameter shadows the static field of the same name; only the argument's value
     * is sent.
     */
    private void performGetAppEventsForUser(boolean startUp) {
        Debug.info();
        Bundle bundle = new Bundle();
        bundle.putBoolean("START_UP", startUp);
        AsyncTask asyncTask = GetAppEventsForUser.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performJudoPaySaveCreditCardUsingToken(Receipt judoPaycard) {
        Debug.info();
        Bundle bundle = new Bundle();
        bundle.putString("currency", judoPaycard.getCurrency());
        // The card is stored by token: consumer and card tokens, the last four digits, the expiry
        // split into month and year by Utility, and the card type number as text.
        bundle.putString("consumerToken", judoPaycard.getConsumer().getConsumerToken());
        bundle.putString("creditCardToken", judoPaycard.getCardDetails().getToken());
        bundle.putString("expirationMonth", Utility.getMonthFromJudoEndDate(judoPaycard.getCardDetails()
                .getEndDate()));
        bundle.putString("expirationYear", Utility.getYearFromJudoEndDate(judoPaycard.getCardDetails()
                .getEndDate()));
        bundle.putString("createdAt", Utility.getFormattedDateFromDateObject(judoPaycard.getCreatedAt()));
        bundle.putString("creditCardNumber", judoPaycard.getCardDetails().getLastFour());
        bundle.putString("judoType", Integer.toString(judoPaycard.getCardDetails().getType()));
        // The description and postcode are always sent as empty strings.
        bundle.putString("description", "");
        bundle.putString("postcode", "");
        AsyncTask asyncTask = SaveJudoPayCreditCardUsingToken.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    private void performLoyaltyCardTransactions(Date toDate, int pageNumber, int pageSize) {
        Debug.info();

        // Format the required date for the query
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                Locale.UK
        );

        Bundle bundle = new Bundle();
        bundle.putString("toDate", dateFormat.format(toDate));
        bundle.putInt("page", pageNumber);
        bundle.putInt("pageSize", pageSize);

        // Cancel previous request to update page content
        if (mGetLoyaltyCardTransactionsTask != null) {
            mGetLoyaltyCardTransactionsTask.cancel(true);
        }
        mGetLoyaltyCardTransactionsTask = GetLoyaltyCardTransactionsFromDate.performDownload(bundle, mCompleteInterface);

        tasksList.add(mGetLoyaltyCardTransactionsTask);
    }

    private void performLoyaltyTopUpTransaction(String friendsEmail, double amount, String creditCardId, String cv2) {
        Debug.info();

        Bundle bundle = new Bundle();
        bundle.putString("friendsEmail", friendsEmail);
        bundle.putDouble("amount", amount);
        bundle.putString("creditCardId", creditCardId);
        // Utility.isNullOrEmpty decides whether the key is added, so a blank security code leaves
        // "cv2" absent rather than empty.
        if (!Utility.isNullOrEmpty(cv2)) {
            bundle.putString("cv2", cv2);
        }

        AsyncTask asyncTask = TopUpLoyaltyTransaction.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    /**
     * A null location does nothing. The translated settings pick the feed: custom addresses when
     * enabled, popular addresses otherwise. Both feeds store their task in
     * mGetNearbyAddressesTask.
     */
    private void performGetNearbyAddresses(Location location) {
        if (location != null) {
            Debug.info("location = " + location.toString());

            // Switch between custom addresses and popular addresses
            if (Settings.getInstance().getTranslatedSettings().isCustomAddressesEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putDouble(GetNearestAddresses.MetaData.LATITUDE, location.getLatitude());
                bundle.putDouble(GetNearestAddresses.MetaData.LONGITUDE, location.getLongitude());
                if (mGetNearbyAddressesTask != null) {
                    mGetNearbyAddressesTask.cancel(true);
                }
                mGetNearbyAddressesTask = GetNearestAddresses.performDownload(bundle, mCompleteInterface);
                tasksList.add(mGetNearbyAddressesTask);
            } else {
                Bundle bundle = new Bundle();
                bundle.putDouble(GetNearestPopularAddresses.MetaData.LATITUDE, location.getLatitude());
                bundle.putDouble(GetNearestPopularAddresses.MetaData.LONGITUDE, location.getLongitude());
                if (mGetNearbyAddressesTask != null) {
                    mGetNearbyAddressesTask.cancel(true);
                }
                mGetNearbyAddressesTask = GetNearestPopularAddresses.performDownload(bundle, mCompleteInterface);
                tasksList.add(mGetNearbyAddressesTask);
            }
        }
    }

    private void performReverseGeocode(LatLng location) {
        // location must not be null: toString is called on it for the log first, so a null throws
        // NullPointerException before any request is built.
        Debug.info("location = " + location.toString());
        Bundle bundle = new Bundle();
        bundle.putParcelable("latlng", location);
        // The previous geocode task is cancelled with interruption before the new one starts.
        if (mReverseGeocodeTask != null) {
            mReverseGeocodeTask.cancel(true);
        }
        mReverseGeocodeTask = GetReverseGeocode.performDownload(bundle, mCompleteInterface);
        tasksList.add(mReverseGeocodeTask);
    }

    /**
     * Cancelling a task that has already finished has no effect. The field keeps pointing at the
     * cancelled or finished task.
     */
    private void performCancelReverseGeocode() {
        if (mReverseGeocodeTask != null) {
            mReverseGeocodeTask.cancel(true);
        }
    }

    private void performAutocompleteLookup(String searchTerm, LatLng deviceLatLng) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", searchTerm);
        // deviceLatLng is put in the bundle as given; this method does not check it for null.
        bundle.putParcelable("latlng", deviceLatLng);
        if (mAutocompleteLookup != null) {
            mAutocompleteLookup.cancel(true);
        }
        mAutocompleteLookup = AutocompleteLookup.performDownload(bundle, mCompleteInterface);
        tasksList.add(mAutocompleteLookup);
    }

    private void performGooglePlacesLookup(AutocompleteAddress placeId) {
        Bundle bundle = new Bundle();
        // The whole AutocompleteAddress is serialized under "place_id", not only an id string.
        bundle.putSerializable("place_id", placeId);
        if (mPlacesLookupTask != null) {
            mPlacesLookupTask.cancel(true);
        }
        mPlacesLookupTask = GooglePlaceLookup.performDownload(bundle, mCompleteInterface);
        tasksList.add(mPlacesLookupTask);
    }

    private void performCheckBookingStatus(int bookingId) {
        Bundle bundle = new Bundle();
        // The key comes from CheckBookingStatus.MetaData; nothing deduplicates repeated checks.
        bundle.putInt(CheckBookingStatus.MetaData.BOOKING_ID, bookingId);
        AsyncTask asyncTask = CheckBookingStatus.performDownload(bundle, mCompleteInterface);
        tasksList.add(asyncTask);
    }

    /**
     * Both cancel helpers interrupt and leave their field set. Calling them when nothing is in
     * flight changes nothing.
     */
    private void cancelSearchBestOfferTask() {
        if (mSearchBestOfferTask != null) {
            mSearchBestOfferTask.cancel(true);
        }
    }

    private void cancelSearchBestOfferConfirmTask() {
        if (mSearchConfirmBestOfferTask != null) {
            mSearchConfirmBestOfferTask.cancel(true);
        }
    }

    /**
     * Every queued entry is put back to pending before the restart, so the queue restarts with all
     * of its entries pending.
     */
    private void performDownloadStage2Binaries() {
        Debug.info();
        // Reset all download entries to pending and restart the download
        ImageDownloadQueue.getInstance().resetAllDownloadEntriesToPending();
        ImageDownloadQueue.getInstance().startDownload();
    }

    private void performDownloadGetAppPreferences() {
        // AppPreferences picks the stage to request from stored state. The bundle is built even
        // when the status guard below skips the download.
        Bundle bundle = AppPreferences.getRequiredStage();
        // Prevent re-running while the async task is pending or running
        if (!isTaskAboutToRun(mGetAppPreferencesTask)) {
            if (isTaskNotRunning(mGetAppPreferencesTask)) {
                mGetAppPreferencesTask = AppPreferences.performDownload(bundle, mCompleteInterface);
                tasksList.add(mGetAppPreferencesTask);
            }
        }
    }

    /**
     * Returned by performUIStateRequest: BOOTSTRAP while preferences are incomplete, UPDATE_GOOGLE
     * when the Play services check fails, then MAIN or REGISTRATION_OR_LOGIN by login state.
     */
    public enum UI_STATE {
        BOOTSTRAP,
        UPDATE_GOOGLE,
        REGISTRATION_OR_LOGIN,
        MAIN
    }

    /**
     * The interface listener for callbacks from background REST calls.
     */
    public interface CompleteInterface {
        /**
         * Called to complete a requested background REST call for extracting result.
         *
         * @param result     The BaseClass object returned from REST call.
         * @param parameters The Bundle containing necessary parameters for REST call.
         */
        void complete(BaseClass result, Bundle parameters);

        /**
         * Called when an error occurred during the requested background REST call.
         *
         * @param result     The BaseClass object returned from REST call.
         * @param parameters The Bundle containing necessary parameters for REST call.
         */
        void error(BaseClass result, Bundle parameters);

        /**
         * Called when a requested background REST call was cancelled.
         *
         * @param result     The BaseClass object returned from REST call.
         * @param parameters The Bundle containing necessary parameters for REST call.
         */
        void cancelled(BaseClass result, Bundle parameters);

        /**
         * Called when a requested background REST call timed out.
         *
         * @param result     The BaseClass object returned from REST call.
         * @param parameters The Bundle containing necessary parameters for REST call.
         */
        void timeout(BaseClass result, Bundle parameters);
    }

    /**
     * This one callback instance is handed to every feed that takes one. Each method re-posts to
     * the static handler, so the event lookup, the bus post and clearTasks run on that handler's
     * thread, not on the thread that reported the result. A null result or a null event posts
     * nothing, but finished tasks are pruned in every case.
     */
    private CompleteInterface mCompleteInterface = new CompleteInterface() {
        // Read once, when the singleton is built during class initialisation. If
        // ApplicationInstance.mBus is still null at that moment, this field stays null.
        private MainThreadBus mBus = ApplicationInstance.mBus;

        @Override
        public void complete(final BaseClass result, final Bundle parameters) {
            Debug.info();
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        // The result object decides which event, if any, stands for success with
                        // these parameters.
                        Object event = result.getEventTypeSuccess(parameters);
                        if (event != null) {
                            mBus.post(event);
                        }
                    }
                    // Runs after every outcome, so the list is pruned even when no event was
                    // posted.
                    clearTasks();
                }
            });
        }

        @Override
        public void error(final BaseClass result, final Bundle parameters) {
            Debug.info();
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        // Same pattern as complete, using the error event chosen by the result for
                        // these parameters.
                        Object event = result.getEventTypeError(parameters);
                        if (event != null) {
                            mBus.post(event);
                        }
                    }
                    clearTasks();
                }
            });
        }

        @Override
        public void cancelled(final BaseClass result, final Bundle parameters) {
            Debug.info();
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        // Same pattern, using the result's cancelled event; a null event keeps the
                        // cancellation silent on the bus.
                        Object event = result.getEventTypeCancelled(parameters);
                        if (event != null) {
                            mBus.post(event);
                        }
                    }
                    clearTasks();
                }
            });
        }

        @Override
        public void timeout(final BaseClass result, final Bundle parameters) {
            Debug.info();
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        // Same pattern, using the result's timeout event.
                        Object event = result.getEventTypeTimeout(parameters);
                        if (event != null) {
                            mBus.post(event);
                        }
                    }
                    clearTasks();
                }
            });
        }
    };

    /**
     * Created through the default Handler constructor during class initialisation, as HANDLER is.
     * Both therefore run on the looper of the thread that first loads ServiceAPI, and that thread
     * must have a looper. Messages other than EVENT_CYCLE are ignored.
     */
    private static class EventsCycleHandler extends Handler {
        static final int EVENT_CYCLE = 1;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == EVENT_CYCLE) {
                // The events request needs the loop running, the system ready and a logged-in
                // user. Failing any of these skips only this round.
                if (isRunning() && Settings.getInstance().isSystemReady()) {
                    if (UserProfile.isLoggedIn()) {
                        sendGetAppEventsForUserRequest(startUp);
                        startUp = false;
                    }
                }
                // Re-armed every time, even when the request was skipped, so the loop keeps
                // ticking every 30 s until sendShutdownSignal removes the pending message.
                eventsCycleHandler.sendEmptyMessageDelayed(EVENT_CYCLE, CYCLIC_REFRESH_EVENT_PERIOD);
            }
        }
    }
}
