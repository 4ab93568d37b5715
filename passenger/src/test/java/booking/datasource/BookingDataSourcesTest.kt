package booking.datasource

import app.network.NetworkCaller
import app.network.callerOn
import com.belronex.core.data.model.Metadata
import com.belronex.core.data.model.MonetaryAmount
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.booking.network.BookingRequestPayment
import com.belronex.core.data.model.booking.network.BookingTipPaymentBody
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.UpdateBookingTipRequestBody
import com.belronex.core.data.model.booking.network.BookingRequestTip
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ActionResult
import result.DataResult

/** Bookings made, confirmed, changed, tipped and cancelled through the data sources against the stand-in server (a Pair & Pay booking: app.pairing.codevalidation.PairingCodeValidationTest). */
@RunWith(RobolectricTestRunner::class)
class BookingDataSourcesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own
     * booking ids.
     */
    private val server = StandInPassengerApiServer()
    private val bookings = BookingEndpoints(server)
    /**
     * The API interface is bound to this server, and every data source in both tests shares this
     * one caller.
     */
    private val api = callerOn(server, BookingApi::class.java)
    private val request = CreateUpdateBookingRequestBody(
        pickup = BookingLocation("1 High Street", 54.97, -1.61),
        payment = BookingRequestPayment(BookingPaymentType.cash),
        amount = MonetaryAmount(12.5, "GBP"),
        offerId = "offer-1"
    )

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    @Test
    fun aBookingIsRequestedConfirmedListedAndCancelled() = runBlocking {
        val create = StandardCreateBookingNetworkDataSource(api)
        val manage = ManageBookingNetworkDataSource(api)

        val requested = (create.requestBooking(request) as DataResult.Success).data
        assertEquals(false, requested.requiresConfirmation)
        val id = requested.bookingId!!
        val confirmed = (create.confirmBooking(id, "en") as DataResult.Success).data
        assertEquals("BOOKED", confirmed.status)
        assertEquals("2", confirmed.etag)

        // With a limit of 5, the one confirmed booking is listed; after the cancel, the unlimited
        // (null) listing is empty.
        assertEquals(listOf(id), (manage.getActiveBookings(5) as DataResult.Success).data.map { it.id })
        // A successful cancel yields Idle rather than a data value.
        assertEquals(ActionResult.Idle, manage.cancelBooking(id))
        assertEquals("CANCELLED", bookings.booking(id)!!["status"])
        assertTrue((manage.getActiveBookings(null) as DataResult.Success).data.isEmpty())
        // The server's code comes through: a cancelled booking can't be cancelled again.
        assertEquals("BOOKING-409", (manage.cancelBooking(id) as ActionResult.Failure).error?.code)
    }

    @Test
    fun aPlacedBookingIsChangedThenTippedWithTheNewVersionAsEtag() = runBlocking {
        val create = StandardCreateBookingNetworkDataSource(api)
        val id = (create.requestBooking(request) as DataResult.Success).data.bookingId!!
        // This confirm brings the version to 2, so confirming the change later gives 3.
        create.confirmBooking(id, "en")

        val update = BookingNetworkDataSourceImpl(api)
        val moved = request.copy(pickup = BookingLocation("2 Low Street", 54.98, -1.62))
        // Updating an existing booking keeps its id rather than issuing a new one.
        assertEquals(id, (update.requestBooking(id, moved) as DataResult.Success).data.bookingId)
        assertEquals("3", (update.confirmBooking(id, "en") as DataResult.Success).data.etag)
        assertEquals("2 Low Street", (bookings.booking(id)!!["pickup"] as Map<*, *>)["address"])

        val manage = ManageBookingNetworkDataSource(api)
        val tip = MonetaryAmount(2.0, "GBP")
        // The tip update returns only the booking's new version metadata.
        assertEquals(Metadata("4"), (manage.updateBookingTip(id, UpdateBookingTipRequestBody(BookingRequestTip(2.0, "CURRENCY"))) as DataResult.Success).data)
        // Paying the tip by card returns the captured amount, which must equal the tip passed in.
        val paid = manage.processTipPayment(id, "en", BookingTipPaymentBody(BookingRequestPayment(BookingPaymentType.creditCard, "card-1"), tip))
        assertEquals(tip, (paid as DataResult.Success).data.capturedTip)
    }
}
