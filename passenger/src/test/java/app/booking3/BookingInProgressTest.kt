package app.booking3

import android.Manifest
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.navigation.Navigation
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.domain.booking.BookingPresenterState
import app.network.NetworkCaller
import app.network.callerOn
import app.peldetro.bookCash
import booking.Booking2
import booking.BookingCancellation
import booking.datasource.BookingApi
import booking.datasource.StandardCreateBookingNetworkDataSource
import bookingmodel.BookingStatus
import com.belronex.passengerapp.presentation.screens.booking.elnovia.pending.PendingElnoViaFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import di.BaseApplication
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import support.until
import result.DataResult
import java.util.concurrent.TimeUnit

/** The booking in progress shown on return: the home screen goes to it once the map is loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class BookingInProgressTest {
    /**
     * Class-level state is used so that the server and its base URL exist before any test builds
     * an activity.
     */
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var bookings: BookingEndpoints

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInPassengerApiServer()
            bookings = BookingEndpoints(server)
            // Set once for the whole class and cleared in stopServer.
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        }
    }

    /** The user gave the notification permission, so the pending screen asks for no prompt (PushPermissionPromptTest). */
    @Before
    fun notificationsAllowed() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Creates a cash booking on the shared server and returns the id it was given.
     */
    private fun book(): String = runBlocking { bookCash(StandardCreateBookingNetworkDataSource(callerOn(server, BookingApi::class.java))) }

    @Test
    fun startingTheAppGoesToTheBookingADriverHasTakenAndCountsAllInProgress() {
        book() // still waiting for its driver: counted, not tracked
        val taken = book()
        // Accepting the booking on the server marks it as taken by a driver.
        bookings.accept(taken)
        val application = RuntimeEnvironment.getApplication()
        // The start screen's check runs only once fine location is granted.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val viewModel = BookingActivity.viewModelFor(activity)
        // The map loads; 4 s later the start screen looks up the bookings in progress.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        // Polls up to 200 times with 20 ms sleeps, about 4 s in all, until a badge is set.
        for (i in 0 until 200) {
            if (viewModel.badgeState.value != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The badge shows 2 because it counts the waiting booking and the taken one, while the
        // stored current booking is only the taken one.
        assertEquals(BadgeState(showBadge = true, badgeText = "2"), viewModel.badgeState.value)
        val current = (application as BaseApplication).bookingLocalStore.getCurrentBooking()
        assertEquals(taken, (current as DataResult.Success).data.id)
        // The screen hands UiAction.ElnoVia to the ride tracking coordinator, which opens the pending screen.
        val navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_graph_ride_tracking_pending_ride_tracking, navController.currentDestination?.id)
        // Its view model shows the booking it follows, which the server still lets the passenger cancel.
        assertEquals(taken, until { activity.findViewById<TextView>(R.id.pending_elno_via_booking)?.text?.toString()?.ifEmpty { null } })
        // The cancel button is enabled because the server still offers this booking's
        // cancellation.
        assertTrue(activity.findViewById<Button>(R.id.pending_elno_via_cancel)!!.isEnabled)
    }

    @Test
    fun cancellingTheBookingFromItsPendingScreenCancelsItOnTheServerAndGoesBackToThePickupSheet() {
        bookings.accept(book())
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        // Waits until the pending screen shows an enabled cancel button.
        val cancel = until { activity.findViewById<Button>(R.id.pending_elno_via_cancel)?.takeIf { it.isEnabled } }
        // The followed booking's id is read off the screen, because this booking's id was not
        // kept.
        val followed = activity.findViewById<TextView>(R.id.pending_elno_via_booking)!!.text.toString()

        cancel.performClick()
        // Cancelling opens a confirmation dialog, and its positive button confirms the cancel.
        until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            .findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()

        val navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        // Waits until navigation has returned to the pickup sheet.
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
        assertEquals("CANCELLED", bookings.booking(followed)!!["status"])
        // After the cancel, the local store holds no current booking, so it returns an Error.
        assertTrue((application as BaseApplication).bookingLocalStore.getCurrentBooking() is DataResult.Error)
    }

    @Test
    fun whileTheUserMayNotBeLocatedTheStartScreenStaysAndCountsNothing() {
        // No location permission is granted in this test.
        val taken = book()
        bookings.accept(taken)
        val viewModel = BookingActivity.viewModelFor(Robolectric.buildActivity(BookingActivity::class.java).setup().get())
        // Runs the start-screen check directly, without advancing the looper by four seconds
        // first.
        val run = viewModel.viewModelScope.launch { viewModel.navigateToStartScreenBasedOnConditions() }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (run.isCompleted) break
            Thread.sleep(20)
        }
        assertTrue(run.isCompleted)
        assertNull(viewModel.badgeState.value)
        // The check queued no navigation action.
        assertNull(viewModel.uiActions.tryReceive().getOrNull())
        // Leaves the booking completed on the shared server.
        bookings.complete(taken)
    }

    @Test
    fun thePendingScreensCancelButtonIsEnabledOnlyWhileTheServerOffersTheBookingsCancellation() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        // Each pair is a cancellation and the expected state: no cancellation gives a disabled
        // button, a cancel link gives an enabled one.
        for ((cancellation, enabled) in listOf(null to false, BookingCancellation("v1/bookings/b/cancel") to true)) {
            (activity.application as BaseApplication).bookingLocalStore.save(Booking2(id = "b", status = BookingStatus.ACCEPTED, cancellation = cancellation))
            val screen = PendingElnoViaFragment()
            // commitNow runs the transaction at once, so the view exists when it is read.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
            // Waits until the booking id is shown, so the button state is read after the booking
            // has loaded.
            until { screen.requireView().findViewById<TextView>(R.id.pending_elno_via_booking)!!.text.toString().ifEmpty { null } }
            assertEquals(enabled, screen.requireView().findViewById<Button>(R.id.pending_elno_via_cancel)!!.isEnabled)
            // The fragment is removed before the next pair adds a fresh one.
            activity.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        }
    }

    @Test
    fun onlyABookingWhoseDriverIsOnTheWayOrOnTheTripIsActive() {
        fun active(status: BookingStatus) = BookingPresenterState.isActive(Booking2(status = status))
        // Accepted, arrived and POB are the statuses that count as active.
        for (status in listOf(BookingStatus.ACCEPTED, BookingStatus.ARRIVED, BookingStatus.POB)) assertTrue(active(status))
        // Statuses before a driver takes the booking, and those after it ends, are not active.
        for (status in listOf(BookingStatus.BOOKED, BookingStatus.ASSIGNING_DRIVER, BookingStatus.COMPLETED, BookingStatus.CANCELLED)) {
            assertFalse(active(status))
        }
    }
}
