package app.history

import app.network.NetworkCaller
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.click
import support.texts
import support.until

/** A past booking chosen in the history opens its details, whose "How fees work" tells of its fees (a class of its own: one Compose screen test a JVM). */
@RunWith(RobolectricTestRunner::class)
class HistoryDetailsTest {
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }
    private val bookings = BookingEndpoints(server)

    @After
    fun stopServer() = server.close()

    @Test
    fun choosingAPastBookingShowsItsDetailsFromTheServer() {
        val id = book(server, "1 High Street")
        bookings.complete(id)
        bookings.chargeCancellationFee(id, 3.0)
        val root = openHistory()
        click(root, "Past")
        until { texts(root).takeIf { it.contains("Completed") } }

        click(root, "Completed")
        // The details screen: the booking's pickup and what it cost, as the server gives them.
        until { texts(root).takeIf { it.contains("Total") } }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("1 High Street", "$12.50")))

        // A fee on top of the fare: "How fees work" opens the sheet that tells of it, whose OK closes it.
        click(root, "How fees work")
        val sheet = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).contains("OK") } }
        assertTrue(texts(sheet.window!!.decorView).toString(), texts(sheet.window!!.decorView).any { it.contains("A cancellation fee of $3.00 applies.") })
        click(sheet.window!!.decorView, "OK")
        until { root.takeIf { !sheet.isShowing && texts(it).contains("Total") } }
    }
}
