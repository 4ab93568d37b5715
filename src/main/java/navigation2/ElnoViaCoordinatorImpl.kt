package navigation2

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.dispatch.RunnableDispatcher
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
import u4.l_2
import bookingstore.BookingLocalStore
import util.PairingIntentMapper

class ElnoViaCoordinatorImpl @Inject constructor(
    private val preferences: AppConfig,
    private val statusSource: BookingLocalStore,
    storeHelper: StoreHelperImpl,
    phoneDialer: UrlLauncherImpl,
    private val activityHolder: ActivityLifecycleTracker,
    zonedTimeProvider: TimeSourceImpl,
    private val storeLinks: StoreLinks
) : SearchScreen {

    private val storeHelper: StoreHelper = storeHelper
    private val phoneDialer: UrlLauncher = phoneDialer
    /**
     * The injected implementations are held by their interface types, so only interface members
     * are used here.
     */
    private val zonedTimeProvider: TimeSource = zonedTimeProvider

    override fun showDialog(url: String, fleetName: String) {
        activityHolder.getCurrentActivity()?.let { context ->
            val shareText = context.applicationContext.getString(
                R.string.elnoVia_screen_share_subject
            ).let { String.format(it, fleetName) }
            val intent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, url)
                putExtra(Intent.EXTRA_SUBJECT, shareText)
                type = "text/plain"
            }
            // The chooser title is the shared URL itself, while the subject line carries the fleet
            // name formatted into the string resource.
            context.startActivity(Intent.createChooser(intent, url))
        }
    }

    override fun onSelect(value: String) {
        // Every UI call is posted to the current activity's UI thread and is silently dropped when
        // no activity is tracked.
        activityHolder.getCurrentActivity()?.runOnUiThread(RunnableDispatcher(11, this, value))
    }

    override fun goToNotificationSettings() {
        // NEW_TASK lets the notification settings screen open outside this app's task; with no
        // current activity nothing is started.
        Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(
                android.provider.Settings.EXTRA_APP_PACKAGE,
                preferences.getPackageName()
            )
            .let { activityHolder.getCurrentActivity()?.startActivity(it) }
    }

    override fun hideBusy() {
        activityHolder.getCurrentActivity()?.runOnUiThread(ScreenRunnable(this, 1))
    }

    override fun validateInput(driverPhoneNumber: String): ActionResult? {
        return phoneDialer.openUrl(driverPhoneNumber)
    }

    override suspend fun loadSummary() {
        // An error result is ignored, so a failed load changes no screen state.
        val result = statusSource.loadBooking()
        when (result) {
            is DataResult.Success -> {
                val booking = result.data
                val actionType = booking.status.let {
                    BookingPresenterState.statusSwitchIndex(it)
                }
                when(actionType) {
                    // Indices 1 and 2 take priority: the active, completed and assigning-driver
                    // checks below only run for other indices.
                    1,2 -> {
                        activityHolder.getCurrentActivity()?.runOnUiThread(StateRunnable(this, 0))
                    }
                    else -> {
                        when {
                            BookingPresenterState.isActive(booking) -> {
                                showFilters();
                            }
                            BookingPresenterState.isCompleted(booking) -> {
                                showStatus(null);
                            }
                            booking.status == BookingStatus.ASSIGNING_DRIVER -> {
                                // No wait state, or one of the first two wait states
                                val waitState = result.data.waitState
                                // A null wait state counts the same as the first two ordinals; any
                                // later wait state leaves the keyboard open.
                                if (waitState == null || waitState.ordinal == 0 || waitState.ordinal == 1) {
                                    closeKeyboard();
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

    fun getNavController(): l_2? {
        val activity = activityHolder.getCurrentActivity()
        activity?.let {
            return try {
                PairingIntentMapper.findNavController(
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

    override suspend fun handleAction(action: UiAction) {
        activityHolder.getCurrentActivity()?.runOnUiThread(ViewRunnable(this, 2))
    }

    // Looks for a fragment of the given class among the children of the first top-level fragment
    fun isFragmentShown(fragmentClassName: String): Boolean {
        val activity = activityHolder.getCurrentActivity()
        activity?.supportFragmentManager?.let { fragmentManager ->
            val fragments = fragmentManager.fragments
            if (fragments.isNotEmpty()) {
                // Only the first top-level fragment is treated as the nav host; a fragment of the
                // class nested anywhere else is not found and the result is false.
                val navHostFragment: Fragment? = fragmentManager.fragments[0]
                if (navHostFragment != null) {
                    val navFragmentManager = navHostFragment.childFragmentManager
                    return navFragmentManager.fragments.any { fragment ->
                        fragment.javaClass.name == fragmentClassName
                    }
                }
            }
        }
        return false
    }

    override fun goToNotificationsPermissionPrompt() {
        activityHolder.getCurrentActivity()?.runOnUiThread(NotificationPermissionNavigationTask(this, 0))
    }

    override fun showQuery(query: String) {
        activityHolder.getCurrentActivity()?.runOnUiThread(QueryRunnable(this, query, 1))
    }

    override fun clearSearch() {
        activityHolder.getCurrentActivity()?.runOnUiThread(StateRunnable(this, 2))
    }

    override fun showFilters() {
        activityHolder.getCurrentActivity()?.runOnUiThread(ScreenRunnable(this, 2))
    }

    override fun resetFilters() {
        activityHolder.getCurrentActivity()?.runOnUiThread(StateRunnable(this, 1))
    }

    override suspend fun loadOptions() {
        val activity = activityHolder.getCurrentActivity() ?: return
        // The store wait completes before the activity is used, although the activity was captured
        // before it; the Play Store link is built from the configured package name, e.g.
        // "...details?id=<package>".
        storeHelper.awaitStore()
        val intent: Intent = Intent(Intent.ACTION_VIEW).apply {
            val uriString = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
            data = uriString.appendQueryParameter("id",
                storeLinks.config.getPackageName()).build()
            // Pinning the package to the Play Store app means no other handler is offered; if that
            // app is absent, startActivity throws.
            setPackage("com.android.vending")
        }
        activity.startActivity(intent)
    }

    override suspend fun saveOptions() {
        storeHelper.awaitStore()
        activityHolder.getCurrentActivity()?.runOnUiThread(FlowRunnable(this, 1))
    }

    override fun hideFilters() {
        activityHolder.getCurrentActivity()?.runOnUiThread(FlowRunnable(this, 0))
    }

    override fun onRefresh() {
        activityHolder.getCurrentActivity()?.runOnUiThread(ViewRunnable(this, 1))
    }

    override fun showHint(hint: String) {
        activityHolder.getCurrentActivity()?.runOnUiThread(HintRunnable(5, this, hint))
    }

    override suspend fun getSlotsForDate(date: ZonedDateTime): DataResult<ZonedDateTime> {
        return zonedTimeProvider.slotsForDate(date)
    }

    override fun createAction(): ActionResult {
        // Both a missing activity and a null result from the dialer give the same failure, so
        // callers cannot tell them apart.
        activityHolder.getCurrentActivity()?.let {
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
        activityHolder.getCurrentActivity()?.runOnUiThread(MessageRunnable(3, title, message, this))
    }

    override suspend fun getSlotsForRange(
        start: ZonedDateTime,
        end: ZonedDateTime
    ): DataResult<ZonedDateTime> {
        return zonedTimeProvider.slotsForRange(start, end)
    }

    override fun showErrorText(text: String) {
        activityHolder.getCurrentActivity()?.runOnUiThread(ErrorRunnable(11, this, text))
    }

    override fun showStatus(status: String?) {
        activityHolder.getCurrentActivity()?.runOnUiThread(QueryRunnable(this, status, 0))
    }

    override fun closeKeyboard() {
        activityHolder.getCurrentActivity()?.runOnUiThread(ScreenRunnable(this, 0))
    }

    override fun showEmptyState() {
        activityHolder.getCurrentActivity()?.runOnUiThread(ViewRunnable(this, 3))
    }

    override fun onClose() {
        activityHolder.getCurrentActivity()?.runOnUiThread(ViewRunnable(this, 0))
    }

    override suspend fun loadMore() {
        // Loading more goes through the same store wait and flow update as saving options.
        saveOptions()
    }

    override fun dismissNotificationsPermissionPrompt() {
        activityHolder.getCurrentActivity()?.runOnUiThread(NotificationPermissionNavigationTask(this, 1))
    }

    override fun showSubtitle(subtitle: String) {
        activityHolder.getCurrentActivity()?.runOnUiThread(SubtitleRunnable(3, this, subtitle))
    }


}
