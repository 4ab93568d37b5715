/*
 * Runs the booking screen against a local server that holds one accepted cash booking, waits for
 * navigation to reach the notification permission prompt, and presses its buttons. Allow must make
 * an Android permission request and Later must make none. Both return the host to pending ride
 * tracking for the same booking. Each button's analytics event is counted from Robolectric's log.
 * The companion sets the server address as a system property before any activity is built, and
 * clears it afterwards.
 */
package app.pushpermission

import android.Manifest
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.network.NetworkCaller
import app.network.callerOn
import app.peldetro.bookCash
import booking.datasource.BookingApi
import booking.datasource.StandardCreateBookingNetworkDataSource
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import support.click
import support.nodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import support.until
import java.util.concurrent.TimeUnit

/**
 * Asking for the notification permission: from the start, the pending ride tracking of the booking in progress
 * asks for the prompt (PendingElnoViaViewModel.load) while the permission is not given; the ride tracking
 * coordinator opens it and closes it again, back to the pending screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PushPermissionPromptTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
            // Cleared so that classes run later do not reach this closed server.
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        }
    }

    @Test
    fun thePendingRideAsksForThePromptWhoseAllowAsksAndroidAndWhoseLaterOnlyClosesIt() {
        val bookings = BookingEndpoints(server)
        // Places a cash booking through the app's booking data source pointed at the server; its
        // id is what the pending screen later shows.
        val taken = runBlocking { bookCash(StandardCreateBookingNetworkDataSource(callerOn(server, BookingApi::class.java))) }
        bookings.accept(taken)
        // Location is granted up front; notifications stay ungranted, which is what makes the
        // pending screen ask for the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        // Advances the main looper's clock by four seconds so delayed work after the start runs.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        val prompt = R.id.nav_graph_booking_notification_permission_dialog_fragment
        until { navController.currentDestination?.id?.takeIf { it == prompt } }
        assertEquals(1, tracked("SearchDriverPushNotificationPermissionViewedEvent"))

        press(activity, "Allow")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(2222, request.requestCode)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        backOnThePendingScreen(navController, activity, taken)

        // Opened again (the graph's action, as the coordinator takes it), Later asks nothing and closes it.
        navController.navigate(R.id.nav_graph_booking_action_notification_permission_dialog_fragment)
        until { navController.currentDestination?.id?.takeIf { it == prompt } }
        press(activity, "Later")
        // The last request is still the one Allow made, so Later asked Android for nothing.
        assertEquals(request, shadowOf(activity).lastRequestedPermission)
        assertEquals(1, tracked("SearchDriverPushNotificationPermissionLaterSelectedEvent"))
        backOnThePendingScreen(navController, activity, taken)
    }

    /**
     * Waits for the pending screen, then checks it shows the same booking's id.
     */
    private fun backOnThePendingScreen(navController: NavController, activity: BookingActivity, booking: String) {
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_pending_ride_tracking } }
        assertEquals(booking, until { activity.findViewById<TextView>(R.id.pending_elno_via_booking)?.text?.toString()?.ifEmpty { null } })
    }

    /** Clicks [button] on the prompt, the sheet's step, once it shows. */
    private fun press(activity: BookingActivity, button: String) {
        // The prompt is the nav host's step on screen.
        val prompt = until { activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager.primaryNavigationFragment as? PushPermissionFragment }
        until { nodes(prompt.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == button } == true } }
        click(prompt.requireView(), button)
    }

    /** How often the event reached analytics, which the view model tells in the background. */
    private fun tracked(event: String): Int {
        // Sleeps 20 ms on each of up to 100 passes while nothing is logged, about two seconds at
        // most, since the view model logs in the background; zero after that means the event never
        // came.
        for (i in 0 until 100) if (ShadowLog.getLogsForTag("FIREBASE : $event").isEmpty()) Thread.sleep(20)
        return ShadowLog.getLogsForTag("FIREBASE : $event").size
    }
}
