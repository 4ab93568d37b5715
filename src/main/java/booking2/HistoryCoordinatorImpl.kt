/*
 * Drives the booking history screens of whichever activity is current: it looks up the
 * NavController of the history nav host and moves between the list, details, prebooking edit with
 * its sheets, and cancellation reasons. Each navigation step is posted to the activity's UI thread
 * and is skipped when there is no current activity or nav host. Availability checks go to the time
 * source, calendar adds go to the calendar intent factory, and favourite actions go to the two
 * flow launchers. After a prebooking update, it reads the current booking from the local store and
 * either pops back or hands the booking to the ride flow.
 */
package booking2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.time.ZonedDateTime
import bookingmodel.BookingStatus
import booking.Booking2
import calendar.CalendarEvent
import app.intent.CalendarIntentFactory
import app.intent.CalendarIntentHandler
import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import app.navigation.NavigationFlowLauncher
import app.navigation.NavigationFlowLauncherAlt
import flow.FlowLauncher
import app.model2.UiAction
import navigation2.TimeSource
import timesource.TimeSourceImpl
import bookingstore.BookingLocalStore
import app.lifecycle.ActivityLifecycleTracker
import result.ActionResult
import result.DataResult
import ridestatus.RideStatusManager
import historydetails.HistoryDetailsFragment

/**
 * The loader, calendar handler and time source arrive as concrete classes and are kept below only
 * as their interface types, so the rest of the class uses only those interfaces.
 */
class HistoryCoordinatorImpl(

    private val pricingRepository: BookingLocalStore,
    private val rideStatusManager: RideStatusManager?,
    bookingChecker: IntentLoaderImpl,
    eventFactory: CalendarIntentHandler,
    private val routePlanner: NavigationFlowLauncher,
    private val fleetNavigator: NavigationFlowLauncherAlt,
    private val eventDispatcher: FlowLauncher,
    private val activityProvider: ActivityLifecycleTracker,
    timeSource: TimeSourceImpl,
) : BookingScreen {

    private val bookingChecker: IntentLoader = bookingChecker
    private val eventFactory: CalendarIntentFactory = eventFactory
    private val timeSource: TimeSource = timeSource

    override fun showDialog() {
        activityProvider.currentActivity?.runOnUiThread {
        }

    }

    override fun showLoading() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun dismissDialog() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun showRetry() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun showContent() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun showEmptyList() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun getCurrentBooking() {
        activityProvider.currentActivity?.runOnUiThread {
        }

    }

    override fun getBooking() {

        activityProvider.currentActivity?.runOnUiThread {

        }

    }

    override fun showBooking(booking: Booking2) {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun navigateBack() {
        // The activity is captured once, so onBackPressed runs on the same instance that accepted
        // the post, even if the current activity changes before the block runs.
        activityProvider.currentActivity?.let { activity ->
            activity.runOnUiThread {
                activity.onBackPressed()
            }
        }
    }

    override fun refreshView() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun showTitle(fleetId: String) {
        activityProvider.currentActivity?.runOnUiThread {
        }


    }

    override fun showToast(id: String) {
        activityProvider.currentActivity?.runOnUiThread {

        }
    }


    override fun bindDetails(booking: Booking2) {
        activityProvider.currentActivity?.runOnUiThread {

        }

    }

    override fun showPricing(pricing: DomainBookingPricing) {

        activityProvider.currentActivity?.runOnUiThread {
            // The nav controller is looked up when the block runs, not when it is posted. bundleOf
            // throws IllegalArgumentException if the pricing object is not a type a Bundle can
            // hold, such as Parcelable or Serializable.
            getNavController()?.navigate(R.id.nav_graph_history_action_fees_tooltip, bundleOf("pricing" to pricing))
        }
    }

    /** Closes the fees sheet, back to the booking's details. */
    fun onFeesTooltipDismissed() {
        // With inclusive false, everything above the details destination is popped and details
        // stays on top; if details is not on the back stack, nothing is popped.
        activityProvider.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_history_details, false) }
    }

    override fun showDateOptions(params: UiAction.CreateFavourite) {
        // Unlike the screen methods, this runs on the caller's thread and does not check for a
        // current activity.
        routePlanner.navigate(params)
    }

    override fun showTimeOptions(params: UiAction.EditFavourite) {
        fleetNavigator.navigate(params)
    }

    override suspend fun checkAvailability(time: ZonedDateTime): DataResult<ZonedDateTime> {
        // The time source's result is returned unchanged, so failures reach the caller as a
        // non-success DataResult.
        return timeSource.checkAvailability(time)
    }

    override suspend fun checkAvailabilityRange(
        time: ZonedDateTime,
        time1: ZonedDateTime?
    ): DataResult<ZonedDateTime> {
        // time1 may be null and is passed through as is.
        return timeSource.checkAvailabilityRange(time, time1)
    }

    override fun saveFavourite(favourite: DomainFavourite) {
        activityProvider.currentActivity?.runOnUiThread {
        }

    }

    override suspend fun onPreBookingUpdateSucceeded() {
        // Only a successful read of the current booking leads to navigation. Any other result ends
        // in a posted block.
        when (val result = pricingRepository.getCurrentBooking()) {
            is DataResult.Success -> {
                val booking = result.data
                when (booking.status) {
                    // Upcoming bookings are not sent to ride tracking
                    BookingStatus.UPCOMING_BOOKING -> {
                        activityProvider.currentActivity?.runOnUiThread {
                            // A plain popBackStack removes only the top destination, for example
                            // the edit, and leaves the screen below it.
                            getNavController()?.popBackStack()
                        }
                    }

                    else -> {
                        // Every status other than UPCOMING_BOOKING goes to the ride flow. Because
                        // the call is awaited, this function returns only after the flow launch
                        // has been requested.
                        goToElnoVia(booking)
                    }
                }

            }

            else -> {
                activityProvider.currentActivity?.runOnUiThread {
                }
            }
        }
    }

    override suspend fun goToElnoVia(booking: Booking2) {
        // The intent is loaded for the booking before the flow is launched with that booking's id,
        // and both calls run in the caller's coroutine.
        bookingChecker.loadIntent(booking)
        eventDispatcher.launchFlow(UiAction.ElnoVia(booking.id))
    }

    override fun showMessage(message: String) {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun closeScreen() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun clearFields() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun hideLoading() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun showNoConnection() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun reloadData() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun showConfirmation() {
        activityProvider.currentActivity?.runOnUiThread {

        }
    }

    override suspend fun onBackFromEditPrebooking()  {
        // The store is cleared and the ride status is reset in the caller's coroutine before the
        // pop is posted. The reset is skipped when no RideStatusManager was injected.
        pricingRepository.clear()

        rideStatusManager?.reset()

        activityProvider.currentActivity?.runOnUiThread {
            getNavController()?.popBackStack()
        }
    }

    override fun openDatePicker() {
        activityProvider.currentActivity?.runOnUiThread {

        }

    }

    override fun showError() {
        activityProvider.currentActivity?.runOnUiThread {
        }
    }

    override fun resolveCardState(event: CalendarEvent): ActionResult {
        // addToCalendar's ActionResult is returned to the caller without any changes.
        return eventFactory.addToCalendar(event)
    }

    /** Closes the history, back to the screen that opened it. */
    override fun end() {
        // finish is called on the activity captured at the time of posting, not on the activity
        // that is current when the block runs.
        activityProvider.currentActivity?.let { activity -> activity.runOnUiThread { activity.finish() } }
    }

    /** Opens the booking's details on the history's details screen. */
    override fun goToHistoryDetails(booking: Booking2) {
        activityProvider.currentActivity?.runOnUiThread {
            // The id goes under HistoryDetailsFragment.BOOKING_ID, the same key constant the
            // details fragment declares.
            getNavController()?.navigate(R.id.nav_graph_history_details, bundleOf(HistoryDetailsFragment.BOOKING_ID to booking.id))
        }
    }

    /** Opens an upcoming booking's details on the history's prebooking details screen (none without an id). */
    override fun goToSelriTecDetails(booking: Booking2) {
        // A booking without an id ends the call here, before anything is posted to the UI thread.
        val bookingId = booking.id ?: return
        activityProvider.currentActivity?.runOnUiThread {
            // The literal key "bookingId" must match the key the prebooking details screen reads,
            // since no shared constant ties the two together.
            getNavController()?.navigate(R.id.nav_graph_history_action_history_prebooking_details, bundleOf("bookingId" to bookingId))
        }
    }

    /** The prebooking details' edit, on the current booking. */
    fun goToHistoryEditPrebooking() {
        activityProvider.currentActivity?.runOnUiThread {
            getNavController()?.navigate(R.id.nav_graph_history_action_history_edit_prebooking)
        }
    }

    /** The edit's pickup search. */
    fun goToSetPickup() {
        activityProvider.currentActivity?.runOnUiThread {
            getNavController()?.navigate(R.id.nav_graph_history_action_search_edit_prebooking_pickup_address)
        }
    }

    /** The edit's date and time sheet. */
    override fun goToSetDate() {
        activityProvider.currentActivity?.runOnUiThread {
            getNavController()?.navigate(R.id.nav_graph_history_action_history_edit_prebooking_date)
        }
    }

    /** Closes the date and time sheet, back to the edit. */
    override fun onDateDismissed() {
        // Pops back to the edit destination and keeps it, so any sheets opened above the edit are
        // removed as well.
        activityProvider.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_history_edit_prebooking, false) }
    }

    /** The edit's destination search. */
    override fun goToSetDestinationAddress() {
        activityProvider.currentActivity?.runOnUiThread {
            getNavController()?.navigate(R.id.nav_graph_history_action_search_edit_prebooking_destination_address)
        }
    }

    /** Leaves the edit's destination search, back to the edit. */
    override fun onDestinationAddressDismissed() {
        // Only the top destination, the search screen, is popped.
        activityProvider.currentActivity?.runOnUiThread { getNavController()?.popBackStack() }
    }

    /** The edit's flight tracker. */
    override fun goToSetFlightInfo() {
        activityProvider.currentActivity?.runOnUiThread {
            getNavController()?.navigate(R.id.nav_graph_history_action_history_edit_prebooking_flight_tracker)
        }
    }

    /** Closes the flight tracker, back to the edit. */
    override fun onCaltaRixDismissed() {
        // Same pop as for the date sheet, back to the edit with inclusive false.
        activityProvider.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_history_edit_prebooking, false) }
    }

    /** The edit's booking is cancelled: its sheet asks the passenger why. */
    fun goToHistoryCancellation() {
        activityProvider.currentActivity?.runOnUiThread {
            getNavController()?.navigate(R.id.nav_graph_history_action_history_confirmation_cancellation_reasons)
        }
    }

    /** The reasons sheet's "Other": the sheet for the passenger's own words. */
    fun goToHistoryConfirmationCustomCancellationReason(message: String?) {
        activityProvider.currentActivity?.runOnUiThread {
            getNavController()?.navigate(R.id.nav_graph_history_action_history_confirmation_custom_cancellation_reason)
        }
    }

    /** The cancelled booking's reasons are done: back to the history's list. */
    fun onBackFromCancellationReasons() {
        // Pops every destination above the list, including details, edit and reason sheets, and
        // leaves the list on top.
        activityProvider.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_history_list, false) }
    }

    /** Leaves the edit's pickup search, back to the edit. */
    fun onPickupAddressDismissed() {
        activityProvider.currentActivity?.runOnUiThread { getNavController()?.popBackStack() }
    }

    /** Leaves the prebooking details, back to the history's list. */
    fun onBackFromHistoryConfirmation() {
        // Same target as after cancellation, so both exits end on the list.
        activityProvider.currentActivity?.runOnUiThread { getNavController()?.popBackStack(R.id.nav_graph_history_list, false) }
    }

    // Nav controller of the history nav host in the current activity, if any
    fun getNavController(): NavController? {
        // The nav host is found by its container id in the current activity's support fragment
        // manager, so the result is null when there is no current activity or no fragment in that
        // container.
        val fragment: Fragment? =
            activityProvider.currentActivity?.supportFragmentManager?.findFragmentById(
                R.id.activity_history_nav_host
            )
        // The safe cast gives null when the fragment is missing or is not a NavHostFragment.
        // Callers then skip navigation through their ?. calls.
        return (fragment as? NavHostFragment)?.navController
    }

    override suspend fun handleAction(action: UiAction?) {
        val navController = getNavController()
        // The graph is inflated on the caller's thread, and only assigning it is posted. Setting a
        // graph on a NavController replaces its current graph and back stack, so the history
        // restarts at the graph's start destination.
        navController?.navInflater?.inflate(R.navigation.nav_graph_history)
            ?.let {
                activityProvider.currentActivity?.runOnUiThread {
                    // The controller is looked up again inside the block, so the graph goes to
                    // whichever nav host exists when the block runs.
                    getNavController()?.graph = it
                }
            }
    }
}
