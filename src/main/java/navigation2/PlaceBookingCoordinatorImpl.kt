/*
 * Most calls post a screen step to the current activity's UI thread; the others pop or push
 * destinations on the booking nav graph, or hand on to a collaborator such as the time source, the
 * calendar factory or a flow launcher. The activity is fetched from the lifecycle tracker on every
 * call, so when none is current the step or navigation is dropped without error. Booking-level
 * exits such as confirmation, going back to pickup and leaving the offer first reset the optional
 * status, tracking and coupon stores. They then read the current booking from the local store to
 * choose the next screen. Nav graph changes go through getNavController, which returns null
 * instead of throwing when the host can't be found.
 */
package navigation2

import timesource.TimeSourceImpl
import dorderix.DordeRixUseCase
import dorderix.InvertCurrentBookingAddressesUseCaseImpl
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.domain.booking.BookingPresenterState
import bookingmodel.BookingStatus
import bookingstore.BookingLocalStore
import calendar.CalendarEvent
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.presentation.AddressFieldType
import app.intent.CalendarIntentFactory
import app.intent.CalendarIntentHandler
import app.intent.FavouritesScreen
import app.intent.Flow
import app.intent.FlowLauncher
import app.intent.ActivityFlowLauncher
import app.intent.HomeScreen
import app.intent.AccountScreen
import app.intent.PaymentDialog
import androidx.fragment.app.e_2
import app.dispatch.o_2
import b5.d_2
import r5.p_2
import app.intent.ToastPresenter
import app.intent.DefaultToastPresenter
import coupon.CouponNavigator
import app.navigation.NavigationFlowLauncher
import app.navigation.NavigationFlowLauncherAlt
import java.time.ZonedDateTime
import app.lifecycle.ActivityLifecycleTracker
import domain.location.LocationSource
import util.letBoth
import app.network.NavigationFlows
import result.ActionResult
import result.DataResult
import ridestatus.RideStatusManager
import elnovia.ElnoViaNavigator
import status.StatusFlow
import store.StringListProvider
import tracking.Tracker
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.model2.DomainEta
import app.model2.UiAction

class PlaceBookingCoordinatorImpl(
    // The booking's stores that the coordinator clears, the ride status and the screens it hands
    // on to are the later areas' (payments P6, the trip P7, the delivery order and coupons): null
    // until their classes are in, and then nothing is cleared or handed on.
    private val dismissTrigger: StringListProvider<Any>?,
    private val flagStore: StringListProvider<Boolean>?,
    private val bookingSource: BookingLocalStore,
    private val trackingSource: LocationSource?,
    private val rideStatusManager: RideStatusManager?,
    private val couponNavigator: CouponNavigator?,
    statusFlow: StatusFlow<DomainEta>?,
    tracker: Tracker?,
    invertAddresses: InvertCurrentBookingAddressesUseCaseImpl,
    elnoViaNavigator: ElnoViaNavigator?,
    eventMapper: CalendarIntentHandler,
    // Not used by this class.
    placeBookingPaymentFlow: PaymentDialog?,
    navigator: ActivityFlowLauncher,
    cancelFlow: HomeScreen?,
    // Not used by this class.
    paymentFlow: PaymentDialog?,
    deliveryCoordinator: FavouritesScreen?,
    urlLauncher: DefaultToastPresenter,
    private val commandDispatcher: NavigationFlowLauncher,
    // Not used by this class.
    navigationFlowLauncherAlt: NavigationFlowLauncherAlt,
    private val activityHolder: ActivityLifecycleTracker,
    timeSource: TimeSourceImpl,
    private val elnoViaDependencies: ElnoViaDependencies
) : AccountScreen {

    /**
     * Constructor parameters are stored here under the interface types the methods use. For
     * example, the address-inverting implementation is held as DordeRixUseCase and the calendar
     * handler as CalendarIntentFactory.
     */
    private val statusFlow: StatusFlow<DomainEta>? = statusFlow
    private val tracker: Tracker? = tracker
    private val invertAddresses: DordeRixUseCase = invertAddresses
    private val elnoViaNavigator: ElnoViaNavigator? = elnoViaNavigator
    private val eventMapper: CalendarIntentFactory = eventMapper
    /**
     * This is internal rather than private, so other code in the same module can reach the flow
     * launcher.
     */
    internal val navigator: FlowLauncher = navigator
    private val cancelFlow: HomeScreen? = cancelFlow
    private val deliveryCoordinator: FavouritesScreen? = deliveryCoordinator
    private val urlLauncher: ToastPresenter = urlLauncher
    private val timeSource: TimeSource = timeSource

    override fun addToCalendar(event: CalendarEvent): ActionResult {
        return eventMapper.addToCalendar(event)
    }

    override fun showPaymentOptions() {
        // runOnUiThread runs the step at once when already on the UI thread and posts it
        // otherwise. With no current activity, the step is skipped.
        activityHolder.currentActivity?.runOnUiThread(UiStepU(this, 5))
    }

    /** The offer's payment sheet is closed, back to the offer. */
    override fun dismissPaymentSelector() {
        // With inclusive true, the pop also removes the payment selector destination itself. The
        // nav controller is looked up again when the block runs, so it is null if the activity has
        // gone by then.
        activityHolder.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_booking_payment_selector, true) }
    }

    /** A placed booking whose payment the passenger must authorize: the booking graph's authorization step. */
    override fun goToPaymentAuthorization(paymentMethodId: String?, clientSecret: String?) {
        activityHolder.currentActivity?.runOnUiThread {
            // Both values are put under fixed keys even when they are null, so the destination
            // gets both keys either way.
            getNavController()?.navigate(
                R.id.nav_graph_booking_action_payment_authorization,
                Bundle().apply {
                    putString("authorizationPaymentMethodId", paymentMethodId)
                    putString("authorizationClientSecret", clientSecret)
                }
            )
        }
    }

    /** The payment is authorized and the booking confirmed: the step closes and the booking's ride tracking opens. */
    override suspend fun goToPaymentAuthorizationConfirmed() {
        // The pop is issued before anything onBookingConfirmed posts, so the authorization step is
        // off the stack before the next screen appears.
        closePaymentAuthorization()
        onBookingConfirmed()
    }

    /** The passenger leaves the authorization: back to the offer. */
    override suspend fun onBackFromPaymentAuthorizationPressed() {
        closePaymentAuthorization()
    }

    /** The authorization was refused (its error dialog closed): back to the offer. */
    suspend fun onBackFromPaymentAuthorizationOnPreAuthError() {
        closePaymentAuthorization()
    }

    private fun closePaymentAuthorization() {
        // All three authorization exits share this method, and the inclusive pop removes the
        // authorization destination itself.
        activityHolder.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_booking_payment_authorization, true) }
    }

    override fun showPromoCode() {
        activityHolder.currentActivity?.runOnUiThread(UiStepU(this, 2))
    }

    override suspend fun onBookingConfirmed() {
        // Every optional store is reset before the booking is read. A failed read therefore still
        // leaves them cleared, but no new screen is shown.
        statusFlow?.clear()
        rideStatusManager?.reset()
        trackingSource?.reset()
        dismissTrigger?.reset()
        flagStore?.reset()
        couponNavigator?.reset()
        val result = bookingSource.getCurrentBooking()
        if (result !is DataResult.Success) {
            return
        }
        val activeRide = result.data
        // A booking with status UPCOMING_BOOKING goes to home and never reaches the wait-state
        // check.
        if (activeRide.status == BookingStatus.UPCOMING_BOOKING) {
            showHome()
            return
        }
        // A null wait state gives a null ordinal, which matches no branch and falls through to
        // goToElnoVia. For example, ordinal 1 posts the step and stops, while ordinal 2 goes on to
        // goToElnoVia.
        when (activeRide.waitState?.ordinal) {
            // ASSIGNING_DRIVER_SHORT_WAIT (ordinal 0) and the wait state declared after it
            0, 1 -> {
                activityHolder.currentActivity?.runOnUiThread(UiStepR(this, 2))
                return
            }
        }
        goToElnoVia()
    }

    override suspend fun onPreBookingUpdateSucceeded() {
        val result = bookingSource.getCurrentBooking()
        // Unlike onBookingConfirmed, a failed read here goes home instead of doing nothing, and no
        // store is reset.
        if (result !is DataResult.Success) {
            showHome()
            return
        }
        if (result.data.status == BookingStatus.UPCOMING_BOOKING) {
            showHome()
            return
        }
        goToElnoVia()
    }

    override suspend fun clearElnoVia() {
        // Passes null to the ElnoVia navigator; when there is no navigator, the call does nothing.
        elnoViaNavigator?.navigate(null)
    }

    override fun showBookingNotes() {
        activityHolder.currentActivity?.runOnUiThread(UiStepR(this, 1))
    }

    override fun onNotesDismissed() {
        activityHolder.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_booking_notes, true) }
    }

    override suspend fun showFlightNumber() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 4))
    }

    override fun onCaltaRixDismissed() {
        activityHolder.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_booking_flight_tracker, true) }
    }

    override fun call(number: String?) {
        activityHolder.currentActivity?.runOnUiThread(UiStepS(this, number))
    }

    override fun goToRideRating(url: String?) {
        activityHolder.currentActivity?.runOnUiThread(UiStepT(url, this, 0))
    }

    /** The rating of a booking by its id is closed, back to the pickup sheet. */
    fun onRatingDismissed() {
        activityHolder.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_booking_booking_rating, true) }
    }

    /**
     * The store rating prompt, in the rating's place, after a good rating of a booking by its id: once, though the
     * rating and its dismissal both ask for it.
     */
    fun goToStoreRatingPrompt() {
        activityHolder.currentActivity?.runOnUiThread {
            // The destination check and the inclusive popUpTo make this happen once. After the
            // first navigation the rating is off the stack, so a second request finds a different
            // current destination and is ignored.
            getNavController()?.takeIf { it.currentDestination?.id == R.id.nav_graph_booking_booking_rating }?.navigate(
                R.id.nav_graph_booking_action_play_store_rating_dialog_fragment, null,
                NavOptions.Builder().setPopUpTo(R.id.nav_graph_booking_booking_rating, true).build()
            )
        }
    }

    fun getNavController(): NavController? {
        val activity = activityHolder.currentActivity ?: return null
        // findNavController throws when the nav host view can't be found or has no controller set
        // yet. Both exceptions become null, so callers simply skip the navigation.
        try {
            return Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        } catch (e: IllegalArgumentException) {
            return null
        } catch (e: IllegalStateException) {
            return null
        }
    }

    override suspend fun handleAction(action: UiAction?) {
        // Every action is tracked before dispatch, null included. Only ElnoVia and BookingRating
        // lead anywhere; the listed rest are ignored.
        tracker?.track()
        when (action) {
            is UiAction.ElnoVia -> goToElnoVia()
            is UiAction.BookingRating -> goToRideRating(action.bookingId)
            UiAction.Dismissed, is UiAction.CreateFavourite, is UiAction.DeprecationNotice,
            is UiAction.EditFavourite, UiAction.Acknowledged, is UiAction.PrebookingPaymentAuthorization, null -> {
            }
        }
    }

    suspend fun goBackToPickup() {
        // Unlike onOfferScreenDismissed, this also clears the status flow and empties the booking
        // store, and both happen before the step is posted.
        statusFlow?.clear()
        bookingSource.clear()
        rideStatusManager?.reset()
        trackingSource?.reset()
        dismissTrigger?.reset()
        flagStore?.reset()
        couponNavigator?.reset()
        activityHolder.currentActivity?.runOnUiThread(UiStepP(this, 5))
    }

    override fun copyText(url: String) {
        urlLauncher.showToast(url)
    }

    fun showHome() {
        activityHolder.currentActivity?.runOnUiThread(UiStepP(this, 6))
    }

    override fun showFleetDetails(fleetId: String) {
        activityHolder.currentActivity?.runOnUiThread(o_2(9, fleetId, this))
    }

    suspend fun goToElnoVia() {
        // Nothing is shown when the booking can't be read. Otherwise
        // BookingPresenterState.isActive chooses between the two steps.
        val result = bookingSource.getCurrentBooking()
        if (result is DataResult.Success) {
            if (BookingPresenterState.isActive(result.data)) {
                activityHolder.currentActivity?.runOnUiThread(UiStepP(this, 7))
            } else {
                activityHolder.currentActivity?.runOnUiThread(UiStepQ(this, 5))
            }
        }
    }

    override suspend fun openCamera() {
    }

    override suspend fun goToDelivery() {
        // invertAddresses is called through the use case's invoke operator. The addresses are
        // inverted even when no delivery coordinator is set.
        invertAddresses()
        deliveryCoordinator?.handleAction(null)
    }

    override fun setPlaceBookingName() {
        activityHolder.currentActivity?.runOnUiThread(UiStepR(this, 7))
    }

    override fun showVehicleTypes() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 2))
    }

    override fun hideMessage() {
        activityHolder.currentActivity?.runOnUiThread(UiStepR(this, 5))
    }

    override fun showBookingSummary() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 6))
    }

    override suspend fun goToHome() {
        // Only the optional cancel flow is told. With none set, this does nothing, and no store is
        // reset either way.
        cancelFlow?.handleAction(null)
    }

    override fun goToCreateFavourite(params: UiAction.CreateFavourite) {
        commandDispatcher.navigate(params)
    }

    override fun goToAddCreditCard() {
        activityHolder.currentActivity?.runOnUiThread(UiStepU(this, 4))
    }

    override suspend fun goToTimePicker(time: ZonedDateTime): DataResult<ZonedDateTime> {
        // No screen is opened here; the availability result from the time source is returned as
        // is.
        return timeSource.checkAvailability(time)
    }

    override fun showFleetTerms(fleetId: String) {
        activityHolder.currentActivity?.runOnUiThread(UiStepS(fleetId, this))
    }

    override fun goToFavouriteActions(favourite: DomainFavourite) {
        activityHolder.currentActivity?.runOnUiThread(d_2(2, favourite, this))
    }

    override fun setErrorState() {
        activityHolder.currentActivity?.runOnUiThread(UiStepU(this, 6))
    }

    override fun showSnackbar(message: String?, content: String?) {
        activityHolder.currentActivity?.runOnUiThread(e_2(3, message, content, this))
    }

    override suspend fun goToOfferScreenFromAddress() {
        activityHolder.currentActivity?.runOnUiThread(UiStepQ(this, 2))
    }

    /** The address search of the booking being made is left for the step it was opened from. */
    override suspend fun dismissAddressFromOffer() {
        activityHolder.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_booking_address_search, true) }
    }

    override fun goToDateSelection() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 7))
    }

    override fun goToCreditCardActions(card: DomainCard) {
        activityHolder.currentActivity?.runOnUiThread(o_2(8, card, this))
    }

    override fun hideLoading() {
        activityHolder.currentActivity?.runOnUiThread(UiStepQ(this, 1))
    }

    override fun goToAppSettings() {
        // This runs directly on the calling thread rather than through runOnUiThread, and returns
        // quietly when there is no current activity.
        val activity = activityHolder.currentActivity ?: return
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // A package URI with this app's package name makes the standard settings action open this
        // app's details page. The request code is what the activity receives back with the result.
        intent.data = Uri.fromParts("package", elnoViaDependencies.settings.getPackageName(), null)
        activity.startActivityForResult(intent, 999)
    }

    override fun setFavouriteAddresses() {
        activityHolder.currentActivity?.runOnUiThread(UiStepU(this, 3))
        // The flow launches right away on the calling thread, so it doesn't wait for the step
        // posted above.
        val flow: Flow = NavigationFlows.placeBooking
        navigator.launch(flow, null)
    }

    override suspend fun goToDatePicker(time: ZonedDateTime, time1: ZonedDateTime?): DataResult<ZonedDateTime> {
        return timeSource.checkAvailabilityRange(time, time1)
    }

    override suspend fun confirmPlaceBooking() {
        // Only turns analytics collection on; the booking and the stores are not touched.
        elnoViaDependencies.analytics.setAnalyticsCollectionEnabled(true)
    }

    override fun goToSetDestinationAddress() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 0))
    }

    override fun goToSetPickupAddress() {
        activityHolder.currentActivity?.runOnUiThread(UiStepR(this, 4))
    }

    override suspend fun showTermsAndConditions() {
        activityHolder.currentActivity?.runOnUiThread(UiStepQ(this, 3))
    }

    override fun setBookingDeparted() {
        activityHolder.currentActivity?.runOnUiThread(UiStepR(this, 0))
    }

    override fun showAccount() {
        activityHolder.currentActivity?.runOnUiThread(UiStepU(this, 0))
    }

    override fun showPickupMap() {
        activityHolder.currentActivity?.runOnUiThread(UiStepP(this, 1))
    }

    override suspend fun onBookingCancelled() {
        // The stores are left as they are, unlike goBackToPickup, which resets them first.
        showHome()
    }

    override fun setBookingDriver() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 1))
    }

    override fun showDriverNotes() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 9))
    }

    override fun setFleetID() {
        activityHolder.currentActivity?.runOnUiThread(UiStepQ(this, 4))
    }

    override fun setPlaceBookingFirstName(id: String) {
        activityHolder.currentActivity?.runOnUiThread(UiStepT(id, this, 1))
    }

    override suspend fun onOfferScreenDismissed() {
        // This differs from goBackToPickup: the status flow is kept, the ElnoVia navigator gets
        // null, and the booking store is emptied after the resets.
        rideStatusManager?.reset()
        trackingSource?.reset()
        dismissTrigger?.reset()
        flagStore?.reset()
        couponNavigator?.reset()
        elnoViaNavigator?.navigate(null)
        bookingSource.clear()
        activityHolder.currentActivity?.runOnUiThread(UiStepQ(this, 0))
    }

    override fun showField() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 3))
    }

    override suspend fun showAddressSearch(type: AddressFieldType, enabled: Boolean) {
        // The step captures both the field type and the enabled flag at the time it is posted.
        activityHolder.currentActivity?.runOnUiThread(p_2(enabled, type, this))
    }

    override fun onEvent() {
        activityHolder.currentActivity?.runOnUiThread(UiStepP(this, 4))
    }

    override suspend fun loadContent() {
        // Content loading starts from a clean pickup, so every store that goBackToPickup touches
        // is reset here.
        goBackToPickup()
    }

    override suspend fun handleVerificationError() {
        // The whole current activity is closed, and no store is reset first.
        activityHolder.currentActivity?.finish()
    }

    override suspend fun onFavSelectedFromPickup() {
        val result = bookingSource.getCurrentBooking()
        if (result !is DataResult.Success) {
            return
        }
        val booking = result.data
        val pickup = booking.pickupAddress
        val destination = booking.dropoffAddress
        // The block returns Unit, so a null result can only come from letBoth itself. In that case
        // ElnoVia is cleared instead of the offer opening.
        if (letBoth(pickup, destination) { _, _ -> goToOfferScreenFromPickup() } == null) {
            clearElnoVia()
        }
    }

    override fun setVersionWarning() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 8))
    }

    override fun showFavourites() {
        activityHolder.currentActivity?.runOnUiThread(UiStepP(this, 0))
    }

    override suspend fun goToOfferScreenFromPickup() {
        activityHolder.currentActivity?.runOnUiThread(UiStepP(this, 2))
    }

    override suspend fun onOfferDeclined() {
        // This step is issued before the one onOfferScreenDismissed posts. runOnUiThread keeps
        // that order whether or not the caller is on the UI thread.
        activityHolder.currentActivity?.runOnUiThread(UiStepP(this, 3))
        onOfferScreenDismissed()
    }

    override fun setPickupLabel() {
        activityHolder.currentActivity?.runOnUiThread(UiStepR(this, 3))
    }

    override suspend fun setPlaceBookingEmail() {
        activityHolder.currentActivity?.runOnUiThread(UiStepR(this, 6))
    }

    override suspend fun setPlaceBookingPhone() {
        activityHolder.currentActivity?.runOnUiThread(UiStepU(this, 1))
    }

    override fun showRecentAddresses() {
        activityHolder.currentActivity?.runOnUiThread(UiStepO(this, 5))
    }
}
