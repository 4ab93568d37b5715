/*
 * Implements SearchScreen by turning each screen request into navigation or an Android intent
 * started on whichever activity ActivityLifecycleTracker reports as current. Most methods post a
 * runnable to that activity's UI thread, passing this coordinator and an int code. When there is
 * no current activity, the request is dropped without error. getNavController finds the booking
 * nav host of that activity and returns null instead of throwing. updateElnoViaStep reads the
 * current booking from BookingLocalStore and routes by its status, while end clears that store
 * before popping back to the pickup step on the main thread.
 */
package navigation2

import timesource.TimeSourceImpl
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.intent.SearchScreen
import app.intent.UrlLauncher
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import feedback.ErrorRunnable
import java.time.ZonedDateTime
import javax.inject.Inject
import messaging.MessageRunnable
import subtitles.SubtitleRunnable
import hints.HintRunnable
import config.AppConfig
import store.StoreHelper
import store.StoreHelperImpl
import app.domain.booking.BookingPresenterState
import bookingmodel.BookingStatus
import result.ActionResult
import result.DataResult
import errors.AppError
import androidx.navigation.NavController
import androidx.navigation.Navigation
import bookingstore.BookingLocalStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ElnoViaCoordinatorImpl @Inject constructor(
    private val preferences: AppConfig,
    private val statusSource: BookingLocalStore,
    storeHelper: StoreHelperImpl,
    phoneDialer: UrlLauncherImpl,
    private val activityHolder: ActivityLifecycleTracker,
    zonedTimeProvider: TimeSourceImpl,
    private val storeLinks: ElnoViaDependencies
) : SearchScreen {

    /**
     * The constructor receives the concrete implementations, and these fields keep only their
     * interface types, so the rest of the class calls StoreHelper, UrlLauncher and TimeSource.
     */
    private val storeHelper: StoreHelper = storeHelper
    private val phoneDialer: UrlLauncher = phoneDialer
    private val zonedTimeProvider: TimeSource = zonedTimeProvider

    override fun showDialog(url: String?, fleetName: String?) {
        activityHolder.currentActivity?.let { context ->
            val shareText = context.applicationContext.getString(
                R.string.elnoVia_screen_share_subject
            ).let { String.format(it, fleetName) }
            // A plain-text ACTION_SEND carries the url as its body and the formatted share
            // subject, and the chooser below also uses the url as its title.
            val intent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, url)
                putExtra(Intent.EXTRA_SUBJECT, shareText)
                type = "text/plain"
            }
            context.startActivity(Intent.createChooser(intent, url))
        }
    }

    override fun goToDriverDetailsCancellationReasons(value: String?) {
        activityHolder.currentActivity?.runOnUiThread {
            // The nav call runs inside runOnUiThread because NavController must be used on the
            // main thread, and a null value is put into the bundle as is under "bookingId".
            getNavController()?.navigate(R.id.nav_graph_driver_details_action_cancellation_reasons, bundleOf("bookingId" to value))
        }
    }

    /** The driver details' reasons sheet's "Other": the sheet where the passenger writes their own reason (it starts empty). */
    fun goToDriverDetailsCustomCancellationReason(reason: String?) {
        activityHolder.currentActivity?.runOnUiThread {
            getNavController()?.navigate(R.id.nav_graph_driver_details_action_custom_cancellation_reason)
        }
    }

    /** The assigning-driver screen's booking was cancelled: its sheet asks the passenger why. */
    fun goToZalvoBexCancellationReasons(bookingId: String) {
        activityHolder.currentActivity?.runOnUiThread {
            getNavController()?.navigate(R.id.nav_graph_assigning_driver_action_cancellation_reasons, bundleOf("bookingId" to bookingId))
        }
    }

    override fun goToNotificationSettings() {
        // The intent is built even without a current activity, but it is started only when one
        // exists, and NEW_TASK lets the system settings open as their own task.
        Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(
                android.provider.Settings.EXTRA_APP_PACKAGE,
                preferences.getPackageName()
            )
            .let { activityHolder.currentActivity?.startActivity(it) }
    }

    override fun hideBusy() {
        // The same task class is posted by goToZalvoBex with 0, by hideBusy with 1 and by
        // goToDriverDetails with 2, and only the int differs.
        activityHolder.currentActivity?.runOnUiThread(DriverNavigationTask(this, 1))
    }

    override fun callDriver(driverPhoneNumber: String?): ActionResult {
        // A null number becomes "" before it reaches openUrl, so the launcher never receives null.
        return phoneDialer.openUrl(driverPhoneNumber.orEmpty())
    }

    override suspend fun updateElnoViaStep() {
        val result = statusSource.getCurrentBooking()
        // Only a Success result changes the screen, and an Error leaves everything as it was.
        when (result) {
            is DataResult.Success -> {
                val booking = result.data
                val actionType = booking.status.let {
                    BookingPresenterState.statusSwitchIndex(it)
                }
                when(actionType) {
                    // Status index 1 or 2 is checked before the other status tests and posts
                    // DriverNotFoundNavigationTask with 0, which no other method here posts.
                    1,2 -> {
                        activityHolder.currentActivity?.runOnUiThread(DriverNotFoundNavigationTask(this, 0))
                    }
                    else -> {
                        // The branches are tried in order, so a booking that is both active and
                        // completed goes to driver details. A status that matches none of them
                        // causes no navigation.
                        when {
                            BookingPresenterState.isActive(booking) -> {
                                goToDriverDetails();
                            }
                            BookingPresenterState.isCompleted(booking) -> {
                                goToDalleLorTrip(null);
                            }
                            booking.status == BookingStatus.ASSIGNING_DRIVER -> {
                                // No wait state, or one of the first two wait states
                                val waitState = result.data.waitState
                                // A waitState whose ordinal is 2 or higher fails this test, so the
                                // assigning-driver screen is not opened again.
                                if (waitState == null || waitState.ordinal == 0 || waitState.ordinal == 1) {
                                    goToZalvoBex();
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

            is DataResult.Error -> {}
        }
    }

    fun getNavController(): NavController? {
        val activity = activityHolder.currentActivity
        activity?.let {
            // Navigation.findNavController throws when the activity has no nav host view with this
            // id or no controller is set on it, and both cases are turned into null.
            return try {
                Navigation.findNavController(
                    it,
                    R.id.activity_booking_nav_host
                )
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
        }
        return null
    }

    override suspend fun handleAction(action: UiAction?) {
        // The same task class serves goToSetTip (0), onRefresh (1), handleAction (2) and goToCall
        // (3).
        activityHolder.currentActivity?.runOnUiThread(ElnoViaNavigationTask(this, 2))
    }

    // Looks for a fragment of the given class among the children of the first top-level fragment
    fun isFragmentShown(fragmentClassName: String): Boolean {
        val activity = activityHolder.currentActivity
        activity?.supportFragmentManager?.let { fragmentManager ->
            val fragments = fragmentManager.fragments
            if (fragments.isNotEmpty()) {
                // The first fragment of the activity's manager is taken as the nav host, and only
                // its direct children are searched.
                val navHostFragment: Fragment? = fragmentManager.fragments[0]
                if (navHostFragment != null) {
                    val navFragmentManager = navHostFragment.childFragmentManager
                    // javaClass.name is the fully qualified binary name, so callers must pass that
                    // form, with "$" for nested classes.
                    return navFragmentManager.fragments.any { fragment ->
                        fragment.javaClass.name == fragmentClassName
                    }
                }
            }
        }
        // This is reached when there is no activity, no fragments, or a null first fragment.
        return false
    }

    override fun goToNotificationsPermissionPrompt() {
        // The permission-prompt task is posted with 0 here and with 1 by
        // dismissNotificationsPermissionPrompt.
        activityHolder.currentActivity?.runOnUiThread(NotificationPermissionNavigationTask(this, 0))
    }

    override fun showQuery(query: String?) {
        // TipNavigationTask is posted with the query and 1 here, and with the status and 0 by
        // goToDalleLorTrip.
        activityHolder.currentActivity?.runOnUiThread(TipNavigationTask(this, query, 1))
    }

    override fun clearSearch() {
        activityHolder.currentActivity?.runOnUiThread(DriverNotFoundNavigationTask(this, 2))
    }

    override fun goToDriverDetails() {
        activityHolder.currentActivity?.runOnUiThread(DriverNavigationTask(this, 2))
    }

    override fun resetFilters() {
        activityHolder.currentActivity?.runOnUiThread(DriverNotFoundNavigationTask(this, 1))
    }

    override suspend fun goToStore() {
        // Returning before awaitStore means nothing is waited on when no activity is current.
        val activity = activityHolder.currentActivity ?: return
        storeHelper.awaitStore()
        val intent: Intent = Intent(Intent.ACTION_VIEW).apply {
            val uriString = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
            data = uriString.appendQueryParameter("id",
                storeLinks.settings.getPackageName()).build()
            // Pinning the package to the Play Store app means no other handler is offered; if that
            // app is absent, the link is started again without the package.
            setPackage("com.android.vending")
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // setPackage returns the same intent, so the retry keeps its data without a package.
            // If that also finds no activity, the exception goes to the caller.
            activity.startActivity(intent.setPackage(null))
        }
    }

    override suspend fun goToStoreRatingPrompt() {
        storeHelper.awaitStore()
        // The rating prompt waits for the store first, while goToRideRating posts
        // RatingNavigationTask with 0 at once.
        activityHolder.currentActivity?.runOnUiThread(RatingNavigationTask(this, 1))
    }

    override fun goToRideRating() {
        activityHolder.currentActivity?.runOnUiThread(RatingNavigationTask(this, 0))
    }

    override fun onRefresh() {
        activityHolder.currentActivity?.runOnUiThread(ElnoViaNavigationTask(this, 1))
    }

    override fun showHint(hint: String?) {
        activityHolder.currentActivity?.runOnUiThread(HintRunnable(5, this, hint))
    }

    override suspend fun goToTimePicker(date: ZonedDateTime): DataResult<ZonedDateTime?> {
        // The availability result from TimeSource is returned unchanged, and no picker UI is
        // touched here.
        return zonedTimeProvider.checkAvailability(date)
    }

    override fun callSupport(): ActionResult {
        activityHolder.currentActivity?.let {
            // A null result from openUrl becomes the same Failure that is returned when there is
            // no activity.
            return phoneDialer.openUrl(it.getString(R.string.support_phone_number))
                ?: ActionResult.Failure(
                    AppError(message = "Failed to call support")
                )
        }
        return ActionResult.Failure(
            AppError(message = "Failed to call support")
        )
    }

    override fun showMessage(title: String, message: String) {
        activityHolder.currentActivity?.runOnUiThread(MessageRunnable(3, title, message, this))
    }

    override suspend fun goToDatePicker(
        start: ZonedDateTime,
        end: ZonedDateTime?
    ): DataResult<ZonedDateTime?> {
        // A null end is passed through as is to checkAvailabilityRange.
        return zonedTimeProvider.checkAvailabilityRange(start, end)
    }

    override fun showErrorText(text: String?) {
        activityHolder.currentActivity?.runOnUiThread(ErrorRunnable(11, this, text))
    }

    override fun goToDalleLorTrip(status: String?) {
        activityHolder.currentActivity?.runOnUiThread(TipNavigationTask(this, status, 0))
    }

    override fun goToZalvoBex() {
        activityHolder.currentActivity?.runOnUiThread(DriverNavigationTask(this, 0))
    }

    override fun goToCall() {
        activityHolder.currentActivity?.runOnUiThread(ElnoViaNavigationTask(this, 3))
    }

    override fun goToSetTip() {
        activityHolder.currentActivity?.runOnUiThread(ElnoViaNavigationTask(this, 0))
    }

    /** The tip sheet is done (its tip set, or closed): back to the ride tracking under it. */
    fun onSetTipDismissed() {
        activityHolder.currentActivity?.runOnUiThread {
            // Popping inclusively removes the tip destination itself, not only what lies above it.
            getNavController()?.popBackStack(R.id.nav_graph_ride_tracking_booking_tip, true)
        }
    }

    override suspend fun loadMore() {
        // Loading more goes through the same store wait and flow update as the store rating prompt.
        goToStoreRatingPrompt()
    }

    override fun dismissNotificationsPermissionPrompt() {
        activityHolder.currentActivity?.runOnUiThread(NotificationPermissionNavigationTask(this, 1))
    }

    override fun showSubtitle(subtitle: String) {
        activityHolder.currentActivity?.runOnUiThread(SubtitleRunnable(3, this, subtitle))
    }

    /**
     * Leaves the ride tracking: the followed booking is no longer the current one, and the home
     * screen's sheet goes back to its pickup step. False when no booking graph is shown.
     */
    override suspend fun end(): Boolean {
        // The store is cleared before the pop, so it stays cleared even when the pop returns false
        // or no controller exists.
        statusSource.clear()
        return withContext(Dispatchers.Main) {
            // With inclusive false, the pickup-address destination stays on top. A missing
            // controller or a destination not on the stack yields false.
            getNavController()?.popBackStack(R.id.nav_graph_booking_pickup_address, false) ?: false
        }
    }

    /**
     * The booking that found no driver has its new pickup time (kept as the current booking): the ride tracking gives
     * way to the home screen's sheet, where the booking goes on.
     */
    suspend fun confirmReschedulingForDriverNotFoundBooking() {
        // Unlike end, this does not clear statusSource, and the pop's result is discarded.
        withContext(Dispatchers.Main) { getNavController()?.popBackStack(R.id.nav_graph_booking_pickup_address, false) }
    }

    /** The booking [bookingId] was cancelled (from its ride tracking or elsewhere): its tracking ends. */
    suspend fun bookingCancelled(bookingId: String) {
        // This delegates to end, so the current booking is cleared and the stack popped whichever
        // id is given.
        end()
    }


}
