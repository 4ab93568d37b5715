package app.elnovia

import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import support.tap
import support.dialogShowing
import support.nodes
import support.samTakesTheQuaysideBooking
import support.serveTheQuaysideTrip
import support.shownBy
import support.startStandIn
import support.stopStandIn
import support.submit
import support.until

/**
 * During the ride, the driver details' "Tip your driver" opens the tip sheet: the amount typed is set as the booking's
 * tip on the server, within the tip limits (over them it is refused), and the sheet gives way to the driver details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TipDuringTheRideTest {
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
    fun theAmountTypedInTheTipSheetIsTheBookingsTipOnTheServerWithinTheLimit() {
        val (id, navController, sheet) = openTheTipSheet()

        // Over the limit (currency_max_amount, 50) the tip is refused: the error shows, the sheet stays, the server has no tip.
        save(sheet, "51")
        val error = until { ShadowDialog.getLatestDialog()?.takeIf { it !== sheet && it.isShowing } }
        assertEquals("Failed to update booking percentage tip", error.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_message)!!.text.toString())
        error.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()
        assertEquals(R.id.nav_graph_ride_tracking_booking_tip, navController.currentDestination?.id)
        assertNull(bookings.booking(id)!!["tip"])

        save(sheet, "3")
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_driver_details } }
        assertEquals(mapOf("amount" to 3.0, "base" to "CURRENCY"), bookings.booking(id)!!["tip"])
    }

    /** From the start, a booking that a driver takes, up to its driver details' tip sheet. */
    private fun openTheTipSheet(): Triple<String, NavController, Dialog> {
        val (activity, navController, id) = samTakesTheQuaysideBooking(bookings)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        until { shownBy(activity, screen).takeIf { "Sam" in it } }
        tap(screen.requireView(), "Tip your driver")
        val sheet = dialogShowing("Add a tip")
        assertEquals(R.id.nav_graph_ride_tracking_booking_tip, navController.currentDestination?.id)
        return Triple(id, navController, sheet)
    }

    private fun save(sheet: Dialog, amount: String) {
        nodes(sheet.window!!.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(amount))
        submit(sheet, "Save")
    }
}
