package app.history

import android.view.View
import app.network.NetworkCaller
import app.network.callerOn
import app.peldetro.bookCash
import booking.datasource.BookingApi
import booking.datasource.StandardCreateBookingNetworkDataSource
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.history.presentation.HistoryActivity
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.click
import support.settle
import support.texts
import support.until

/** The passenger's rides: the history, opened by the menu's navigator from the home screen, lists the server's bookings. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }
    private val bookings = BookingEndpoints(server)

    @After
    fun stopServer() = server.close()

    @Test
    fun theHistoryListsTheUpcomingAndThePastBookingsTheServerHolds() {
        bookings.complete(book(server, "1 High Street"))
        book(server, "2 Quay Road")
        val root = openHistory()
        // The upcoming tab shows first: the booking that waits for its driver, from its pickup.
        until { texts(root).takeIf { it.contains("2 Quay Road") } }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Upcoming (1)", "Active", "Past", "2 Quay Road")))
        assertFalse(texts(root).contains("Completed"))

        click(root, "Past")
        // The past tab: the completed booking, how it ended and its price.
        until { texts(root).takeIf { it.contains("Completed") } }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Completed", "$12.50")))
        assertFalse(texts(root).contains("2 Quay Road"))
    }
}

/** Places and confirms a cash booking from [pickup] on [server]; gives its id. */
internal fun book(server: StandInPassengerApiServer, pickup: String): String =
    runBlocking { bookCash(StandardCreateBookingNetworkDataSource(callerOn(server, BookingApi::class.java)), pickup) }

/** Opens the history from the home screen's menu, as the menu's navigator does (NavigationFlows.trackFlow); gives its screen. */
internal fun openHistory(): View {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
    settle()
    home.findViewById<View>(R.id.menu_button)!!.performClick()
    settle()
    while (app.nextStartedActivity != null) Unit
    home.menuViewModel.navigator.trackFlowEvent()
    val opened = app.nextStartedActivity
    assertEquals(HistoryActivity::class.java.name, opened.component?.className)
    return Robolectric.buildActivity(HistoryActivity::class.java, opened).setup().get().window.decorView
}
