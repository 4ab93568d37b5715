package app.history

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.NetworkCaller
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import java.time.ZonedDateTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.click
import support.clickable
import support.texts
import support.until

/** The edit of an upcoming booking cancels it, and the reason chosen goes to the server (one Compose screen test a JVM). */
@RunWith(RobolectricTestRunner::class)
class PrebookingCancelTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    private val bookings = BookingEndpoints(server)

    @Test
    fun cancellingAnUpcomingBookingSendsItsReason() {
        bookings.cancellationReasons("WAIT_TIME", "BOOKING_UPDATE", "OTHER")
        val id = placeForLater(server, "9 Dean Street", ZonedDateTime.now().plusDays(3))
        val root = openTheEdit("9 Dean Street")

        // Cancelled on the server, the passenger is asked why; the reason chosen goes to the booking, back to the list.
        click(root, "Cancel ride")
        val reasons = until {
            ShadowDialog.getLatestDialog()?.takeIf { dialog -> dialog.isShowing && texts(dialog.window!!.decorView).contains("I need to change my booking") }
        }
        assertEquals("CANCELLED", bookings.booking(id)!!["status"])
        click(reasons.window!!.decorView, "I need to change my booking")
        until { clickable(reasons.window!!.decorView, "Submit").takeIf { it.config.getOrNull(SemanticsProperties.Disabled) == null } }
            .config[SemanticsActions.OnClick].action!!()
        until { (bookings.booking(id)!!["cancellationReason"] as Map<*, *>?)?.get("cancellationReasonType")?.takeIf { it == "BOOKING_UPDATE" } }
        until { texts(root).takeIf { list -> list.any { it.startsWith("Upcoming (") } && !list.contains("Edit ride") } }
    }
}
