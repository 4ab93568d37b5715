package app.history

import androidx.core.content.IntentCompat
import app.model2.UiAction
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import di.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.DataResult
import support.click
import support.texts
import support.until

/** A ride in progress chosen in the history goes to its ride tracking (a class of its own: one Compose screen test a JVM). */
@RunWith(RobolectricTestRunner::class)
class HistoryActiveBookingTest {
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }
    private val bookings = BookingEndpoints(server)

    @After
    fun stopServer() = server.close()

    @Test
    fun choosingAnActiveBookingOpensItsRideTrackingOnTheHomeScreen() {
        val taken = book(server, "3 Market Lane")
        bookings.accept(taken)
        val root = openHistory()
        click(root, "Active")
        until { texts(root).takeIf { it.contains("3 Market Lane") } }

        click(root, "3 Market Lane")
        // The history coordinator makes it the current booking and hands its ride tracking to the home screen.
        val tracking = until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(BookingActivity::class.java.name, tracking.component?.className)
        assertEquals(UiAction.ElnoVia(taken), IntentCompat.getParcelableExtra(tracking, "EXTRA_NAVIGATION_PARAMS", UiAction::class.java))
        val current = (RuntimeEnvironment.getApplication() as BaseApplication).bookingLocalStore.getCurrentBooking()
        assertEquals(taken, (current as DataResult.Success).data.id)
    }
}
