package app.zalvobex

import android.app.Dialog
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import com.belronex.passengerapp.presentation.screens.booking.elnovia.zalvobex.ZalvoBexFragment
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import di.BaseApplication
import result.DataResult
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storage.PreferencesLocalStore
import support.bookTheQuaysideTripUntilAssigning
import support.tap
import support.dialogShowing
import support.nodes
import support.serveTheQuaysideTrip
import support.shownBy
import support.startStandIn
import support.stopStandIn
import support.submit
import support.until
import tk.ShareLocationPreference
import tk.ShareLocationRepository

/** A booking the server confirms while its fleet looks for a driver: the ride tracking opens on the assigning-driver screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class AssigningDriverTest {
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
    fun aBookingWaitingLongForItsDriverShowsTheAssigningScreenWhoseTripDetailsCancelItWithAReason() {
        val (placed, reasons, navController) = cancelOnTheAssigningScreen()
        tap(reasons.window!!.decorView, "The wait was too long")
        submit(reasons, "Submit")
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
        assertEquals("WAIT_TIME", (bookings.booking(placed)!!["cancellationReason"] as Map<*, *>)["cancellationReasonType"])
    }

    @Test
    fun otherAsksForTheReasonInThePassengersOwnWords() {
        val (placed, reasons, navController) = cancelOnTheAssigningScreen()
        tap(reasons.window!!.decorView, "Other")
        submit(reasons, "Submit")
        val own = dialogShowing("Why did you cancel?")
        nodes(own.window!!.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Wrong pickup"))
        submit(own, "Send")
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
        assertEquals(mapOf("cancellationReasonType" to "OTHER", "commentText" to "Wrong pickup"), bookings.booking(placed)!!["cancellationReason"])
    }

    @Test
    fun aShortWaitsTripDetailsOpenOnceTheBookingsDetailsAreLoaded() {
        val (_, reasons, navController) = cancelOnTheAssigningScreen("ASSIGNING_DRIVER_SHORT_WAIT", "Looking for your driver")
        tap(reasons.window!!.decorView, "The wait was too long")
        submit(reasons, "Submit")
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
    }

    /**
     * From the start, a booking placed and cancelled on the assigning-driver screen of the fleet's [wait], which shows [notice]:
     * its id, the reasons sheet, the navigation.
     */
    private fun cancelOnTheAssigningScreen(
        wait: String = "ASSIGNING_DRIVER_LONG_WAIT",
        notice: String = "We will send you a notification",
    ): Triple<String, Dialog, NavController> {
        bookings.expectDriverWait(wait)
        bookings.cancellationReasons("WAIT_TIME", "BOOKING_UPDATE", "OTHER")
        // Confirmed while waiting for a driver, the booking's ride tracking opens on the assigning-driver screen.
        val (activity, navController) = bookTheQuaysideTripUntilAssigning()
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val screen = until { steps.primaryNavigationFragment as? ZalvoBexFragment }
        // The wait's notice (for a long one, that a notification will tell of the driver), and the trip details.
        until { shownBy(activity, screen).takeIf { shown -> "Trip details" in shown && shown.any { notice in it } } }

        // It first asks whether to share the live location; the answer is kept.
        val prompt = dialogShowing("Share your live location")
        tap(prompt.window!!.decorView, "Don't share")
        until { ShareLocationRepository(PreferencesLocalStore(activity)).get().takeIf { it == ShareLocationPreference.DO_NOT_SHARE_LIVE_LOCATION } }

        val placed = ((activity.application as BaseApplication).bookingLocalStore.getCurrentBooking() as DataResult.Success).data.id!!
        assertEquals("BOOKED", bookings.booking(placed)!!["status"])
        // Its trip details cancel the booking once confirmed, on the server.
        tap(screen.requireView(), "Trip details")
        val sheet = dialogShowing("Cancel ride")
        tap(sheet.window!!.decorView, "Cancel ride")
        until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn) }
            .performClick()
        // Cancelled on the server, the passenger is asked why; the reason chosen goes to the booking and the ride tracking ends.
        val reasons = dialogShowing("The wait was too long")
        assertEquals("CANCELLED", bookings.booking(placed)!!["status"])
        return Triple(placed, reasons, navController)
    }
}
