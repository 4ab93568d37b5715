/*
 * Starts the booking activity at the Quayside saloon offer, opens the notes dialog from its row,
 * types a note into the dialog's text field and saves it. It then places the booking and reads the
 * note from the server's record. The server and its booking endpoints are shared by the class and
 * kept in the companion so the test can look up the placed booking.
 */
package lanrenex

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belronex.passengerapp.presentation.screens.booking.lanrenex.NotesDialogFragment
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.bookRideUntilPending
import support.tap
import support.nodes
import support.serveTheQuaysideTrip
import support.shownBy
import support.startAtTheQuaysideSaloon
import support.startStandIn
import support.stopStandIn
import support.until

/** Notes for the driver: written from the offer step's notes row, they go with the booking placed on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class NotesForTheDriverTest {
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
    fun aNoteWrittenOnTheOfferGoesWithThePlacedBooking() {
        val (activity, offers) = startAtTheQuaysideSaloon()
        // takeIf gives null while the notes row is not yet shown, so until keeps waiting.
        until { shownBy(activity, offers).takeIf { "Notes for the driver" in it } }
        tap(offers.requireView(), "Notes for the driver")

        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        // The dialog is a fragment in the nav host's child manager, and its view is awaited before
        // nodes are read from it.
        val notes = until { steps.fragments.filterIsInstance<NotesDialogFragment>().firstOrNull()?.view }
        val field = until { nodes(notes).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
        // Invokes the field's SetText semantics action directly, and action!! fails the test if
        // the field has no such action.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("By the blue door"))
        tap(notes, "Save")
        // takeIf turns false into null, so until waits until the dialog fragment has left.
        until { steps.fragments.none { it is NotesDialogFragment }.takeIf { it } }

        val placed = bookRideUntilPending(activity, offers)
        // The placed booking's record on the server carries the note under notes.
        assertEquals("By the blue door", bookings.booking(placed)!!["notes"])
    }
}
