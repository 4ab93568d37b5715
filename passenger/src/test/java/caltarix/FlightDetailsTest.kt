package caltarix

import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belronex.passengerapp.presentation.screens.booking.caltarix.OfferCaltaRixFragment
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import di.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import support.bookRideUntilPending
import support.tap
import support.clickable
import support.nodes
import support.serveTheQuaysideTrip
import support.startAtTheQuaysideSaloon
import support.startStandIn
import support.stopStandIn
import support.until

/** Flight details: the place-booking coordinator's flight tracker puts the flight on the booking being made, and the placed booking carries it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FlightDetailsTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var bookings: BookingEndpoints

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startStandIn()
            bookings = BookingEndpoints(server)
            serveTheQuaysideTrip(server)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = stopStandIn(server)
    }

    @Test
    fun theFlightGivenOnTheFlightTrackerGoesWithThePlacedBooking() {
        val (activity, offers) = startAtTheQuaysideSaloon()
        runBlocking { (RuntimeEnvironment.getApplication() as BaseApplication).placeBookingCoordinator.showFlightNumber() }

        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        // The sheet is found by type among the nav host's child fragments; it need not be the
        // primary navigation fragment.
        val sheet = until { steps.fragments.filterIsInstance<OfferCaltaRixFragment>().firstOrNull() }
        val tracker = until { sheet.view }
        // `save` is a lambda, not a value, so each call finds the Save node afresh after
        // recompositions. runCatching turns a failed lookup into null, so `until` retries it.
        val save = { until { runCatching { clickable(tracker, "Save") }.getOrNull() } }
        // The test waits for exactly three editable fields. The writes below take their tree order
        // as airline, flight number and terminal.
        val fields = until { nodes(tracker).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.takeIf { it.size == 3 } }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("British Airways"))
        // With only the airline filled in, Save must still carry Disabled.
        assertTrue(SemanticsProperties.Disabled in save().config) // the flight number is still missing
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("BA1326"))
        fields[2].config[SemanticsActions.SetText].action!!(AnnotatedString("5"))
        tap(tracker, "Arrival time")
        val picker = until { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        // The chosen 13:00 reaches the view model only once the positive button is clicked; the
        // next line reads hour 13 back from it.
        picker.updateTime(13, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(13, until { sheet.viewModel.arrivalTime }.hour)
        // Save is polled until Disabled is gone, and its click action is then invoked directly.
        until { save().takeIf { SemanticsProperties.Disabled !in it.config } }.config[SemanticsActions.OnClick].action!!()
        // Saving closes the sheet. `takeIf { it }` turns false into null, so `until` waits until
        // no OfferCaltaRixFragment remains.
        until { steps.fragments.none { it is OfferCaltaRixFragment }.takeIf { it } }

        val placed = bookRideUntilPending(activity, offers)
        val flight = bookings.booking(placed)!!["flight"] as Map<*, *>
        assertEquals(listOf("British Airways", "BA1326", "5"), listOf(flight["airline"], flight["flightNumber"], flight["terminal"]))
        // The stored arrival time is a string, and only its T13:00 part is checked, so its date
        // and zone are not pinned.
        assertTrue((flight["arrivalTime"] as String).contains("T13:00"))
    }
}
