package app.zalvobex

import android.content.Intent
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import di.BaseApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.DataResult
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
 * The ride tracking follows its booking on the server: once a driver takes the booking that waits on the assigning-driver
 * screen, it goes on to the driver details, the booking carrying its driver (a class of its own: the booking stays taken), whose
 * details show the driver and their vehicle, whose call dials the driver, whose share sends the ride's link and whose cancel asks why.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class DriverTakesBookingTest {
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
    fun theDriverWhoTakesTheWaitingBookingComesWithItToTheRideTracking() {
        val (activity, navController, id) = samTakesTheQuaysideBooking(bookings)
        assertEquals("Sam", ((activity.application as BaseApplication).bookingLocalStore.getCurrentBooking() as DataResult.Success).data.driver?.name)

        // The driver details show the driver and their vehicle; calling the driver dials the driver's phone.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        val shown = until { shownBy(activity, screen).takeIf { "Sam" in it } }
        assertTrue(shown.toString(), "Skoda Octavia, NE12 ABC" in shown)
        tap(screen.requireView(), "Call driver")
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:+441910000001"), listOf(dial.action, dial.dataString))

        // Sharing the ride sends the link that the server gave the booking, with its fleet's name, through the share sheet.
        val link = bookings.booking(id)!!["shareUrl"] as String
        tap(screen.requireView(), "Share ride")
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val chooser = until { generateSequence { started.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, link, "My ride with City Cars"),
            listOf(send.action, send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_SUBJECT)))

        // Its cancel, once confirmed, cancels the booking on the server and asks why: "Other" takes the passenger's own words.
        bookings.cancellationReasons("WAIT_TIME", "OTHER")
        tap(screen.requireView(), "Cancel ride")
        until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn) }
            .performClick()
        val reasons = dialogShowing("Other")
        tap(reasons.window!!.decorView, "Other")
        submit(reasons, "Submit")
        val own = dialogShowing("Why did you cancel?")
        nodes(own.window!!.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Driver too far"))
        submit(own, "Send")
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
        assertEquals(mapOf("cancellationReasonType" to "OTHER", "commentText" to "Driver too far"), bookings.booking(id)!!["cancellationReason"])
    }

    @Test
    fun theRideThatEndsOnTheDriverDetailsGoesOnToTheScreenAfterIt() {
        val (_, navController, id) = samTakesTheQuaysideBooking(bookings)

        bookings.complete(id)
        // The driver details ask the server every five seconds of the machine's clock too, which until waits for.
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_tip_post_trip } }
    }
}
