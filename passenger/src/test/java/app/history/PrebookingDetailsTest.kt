package app.history

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.provider.CalendarContract
import app.network.callerOn
import booking.Booking2
import booking.datasource.BookingApi
import booking.datasource.StandardCreateBookingNetworkDataSource
import com.belronex.core.domain.model.address.DomainAddress
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import geo.GeoCoordinates
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import mapper.BookingCreateRequestMapper
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.CashPaymentMethod
import result.DataResult
import support.click
import support.startStandIn
import support.stopStandIn
import support.texts
import support.until

/** A booking made for later is upcoming in the history, and choosing it shows its details, which add it to the calendar (one Compose screen test a JVM). */
@RunWith(RobolectricTestRunner::class)
class PrebookingDetailsTest {
    companion object {
        // The details read the booking with the API caller the program makes at its start, so the server comes first.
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
    fun choosingAnUpcomingBookingShowsItsPickupAndDate() {
        val day = ZonedDateTime.now().plusDays(3).withHour(9).withMinute(30)
        placeForLater(server, "4 Dean Street", day)
        val root = openHistory()
        until { texts(root).takeIf { it.contains("4 Dean Street") } }

        click(root, "4 Dean Street")
        // The details: its title, pickup and the date it was booked for, as the server keeps them.
        until { texts(root).takeIf { it.contains("Upcoming ride") } }
        val date = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm").format(day)
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("4 Dean Street", date, "Add to calendar", "Edit")))

        // Add to calendar hands the trip to the device's calendar app.
        val app = RuntimeEnvironment.getApplication()
        val calendar = ComponentName("org.example.calendar", "org.example.calendar.Insert")
        shadowOf(app.packageManager).addActivityIfNotPresent(calendar)
        shadowOf(app.packageManager).addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("content")
        })
        click(root, "Add to calendar")
        val event = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, event.action)
        assertTrue(event.getStringExtra(CalendarContract.Events.DESCRIPTION)!!.contains("4 Dean Street"))
    }
}

/** Places a cash booking from [pickup] for [day] on [server], as the app makes it for later (its own request mapping); gives its id. */
internal fun placeForLater(server: StandInPassengerApiServer, pickup: String, day: ZonedDateTime): String = runBlocking {
    val forLater = Booking2(
        pickupAddress = DomainAddress(description = pickup, coordinates = GeoCoordinates(54.97, -1.61)),
        date = day, paymentMethod = CashPaymentMethod()
    )
    val create = StandardCreateBookingNetworkDataSource(callerOn(server, BookingApi::class.java))
    val id = (create.requestBooking(BookingCreateRequestMapper()(forLater, null).body) as DataResult.Success).data.bookingId!!
    create.confirmBooking(id, "en")
    id
}
