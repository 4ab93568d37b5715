package app.history

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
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
import support.nodes
import support.startStandIn
import support.stopStandIn
import support.submit
import support.texts
import support.until

/** The edit of an upcoming booking cancels it, and the reason chosen, or the passenger's own words, goes to the server (one Compose screen test a JVM). */
@RunWith(RobolectricTestRunner::class)
class PrebookingCancelTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = stopStandIn(server)
    }

    private val bookings = BookingEndpoints(server)

    @Test
    fun cancellingAnUpcomingBookingSendsItsReason() {
        // Sets the three reason types the server offers; BOOKING_UPDATE and OTHER are the two sent
        // below.
        bookings.cancellationReasons("WAIT_TIME", "BOOKING_UPDATE", "OTHER")
        val id = placeForLater(server, "9 Dean Street", ZonedDateTime.now().plusDays(3))
        // A second booking, two days ahead, stays upcoming for the Other path after the first is
        // cancelled.
        val other = placeForLater(server, "4 Grey Street", ZonedDateTime.now().plusDays(2))
        val root = openTheEdit("9 Dean Street")

        // Cancelled on the server, the passenger is asked why; the reason chosen goes to the booking, back to the list.
        click(root, "Cancel ride")
        val reasons = reasonsSheet()
        // Checked as soon as the sheet shows: the booking is already cancelled before any reason
        // is picked.
        assertEquals("CANCELLED", bookings.booking(id)!!["status"])
        click(reasons.window!!.decorView, "I need to change my booking")
        submit(reasons, "Submit")
        until { (bookings.booking(id)!!["cancellationReason"] as Map<*, *>?)?.get("cancellationReasonType")?.takeIf { it == "BOOKING_UPDATE" } }
        until { texts(root).takeIf { list -> list.any { it.startsWith("Upcoming (") } && !list.contains("Edit ride") } }

        // "Other" asks for the passenger's own words, which go to the booking as its reason.
        click(until { root.takeIf { texts(it).contains("4 Grey Street") } }, "4 Grey Street")
        click(until { root.takeIf { texts(it).contains("Edit") } }, "Edit")
        click(until { root.takeIf { texts(it).contains("Cancel ride") } }, "Cancel ride")
        val otherReasons = reasonsSheet()
        click(otherReasons.window!!.decorView, "Other")
        submit(otherReasons, "Submit")
        val own = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).contains("Why did you cancel?") } }
        nodes(own.window!!.decorView).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Plans changed"))
        submit(own, "Send")
        // The whole reason map must match, so the typed comment travels with the OTHER type.
        until { bookings.booking(other)!!["cancellationReason"]?.takeIf { it == mapOf("cancellationReasonType" to "OTHER", "commentText" to "Plans changed") } }
        until { texts(root).takeIf { list -> list.any { it.startsWith("Upcoming (") } && !list.contains("Edit ride") } }
    }

    /**
     * Each cancel opens a new sheet, so the latest dialog that is showing and has a reason's text
     * is taken.
     */
    private fun reasonsSheet() = until {
        ShadowDialog.getLatestDialog()?.takeIf { dialog -> dialog.isShowing && texts(dialog.window!!.decorView).contains("I need to change my booking") }
    }
}
