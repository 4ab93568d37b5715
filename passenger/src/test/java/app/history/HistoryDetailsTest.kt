package app.history

import app.network.NetworkCaller
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.click
import support.texts
import support.until

/** A past booking chosen in the history opens its details (a class of its own: one Compose screen test a JVM). */
@RunWith(RobolectricTestRunner::class)
class HistoryDetailsTest {
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }
    private val bookings = BookingEndpoints(server)

    @After
    fun stopServer() = server.close()

    @Test
    fun choosingAPastBookingShowsItsDetailsFromTheServer() {
        bookings.complete(book(server, "1 High Street"))
        val root = openHistory()
        click(root, "Past")
        until { texts(root).takeIf { it.contains("Completed") } }

        click(root, "Completed")
        // The details screen: the booking's pickup and what it cost, as the server gives them.
        until { texts(root).takeIf { it.contains("Total") } }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("1 High Street", "$12.50")))
    }
}
