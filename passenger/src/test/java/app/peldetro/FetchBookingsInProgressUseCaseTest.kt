/*
 * Tests FetchBookingsInProgressUseCaseImpl on a BookingRepositoryImpl whose booking and location
 * callers point at StandInPassengerApiServer through callerOn. The single test relies on its
 * order. A booking is made and fetched, then a second booking stays hidden behind the kept list.
 * Completing the first ride and passing a zero window gives only the second, and closing the
 * server gives an error. bookCash requests and confirms a cash booking and returns its id.
 */
package app.peldetro

import app.network.NetworkCaller
import app.network.callerOn
import booking.Booking2
import booking.datasource.BookingApi
import booking.datasource.BookingNetworkDataSourceImpl
import booking.datasource.ManageBookingNetworkDataSource
import booking.datasource.StandardCreateBookingNetworkDataSource
import booking.repository.BookingRepositoryImpl
import bookingmodel.BookingStatus
import bookingstore.BookingLocalStore
import com.belronex.core.data.model.MonetaryAmount
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.booking.network.BookingRequestPayment
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import kotlinx.coroutines.runBlocking
import location.PassengerLocationApiImpl
import location.PassengerLocationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.DataResult

/** The bookings in progress, read from the stand-in server through the booking repository. */
@RunWith(RobolectricTestRunner::class)
class FetchBookingsInProgressUseCaseTest {
    /**
     * The server is built before the callers below, because callerOn points the base URL at it.
     */
    private val server = StandInPassengerApiServer()
    private val bookings = BookingEndpoints(server)
    private val api = callerOn(server, BookingApi::class.java)
    private val create = StandardCreateBookingNetworkDataSource(api)
    private val useCase = FetchBookingsInProgressUseCaseImpl(
        BookingRepositoryImpl(
            create, BookingNetworkDataSourceImpl(api), ManageBookingNetworkDataSource(api),
            PassengerLocationApiImpl(callerOn(server, PassengerLocationService::class.java)), BookingLocalStore()
        )
    )

    @After
    fun tearDown() {
        server.close()
        // callerOn set the base URL; clearing it keeps it from reaching other tests.
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    private suspend fun book(): String = bookCash(create)

    /**
     * Casts to Success, so an Error fails the test with a ClassCastException.
     */
    private fun DataResult<List<Booking2>>.ids() = (this as DataResult.Success).data.map { it.id }

    @Test
    fun theListIsKeptForItsWindowAndAFailureIsReported() = runBlocking {
        val first = book()
        // A null window leaves the choice of window to the use case.
        val fetched = (useCase.getBookingsInProgress(null) as DataResult.Success).data
        assertEquals(listOf(first), fetched.map { it.id })
        assertEquals(BookingStatus.BOOKED, fetched.single().status)

        // Within the 2 s window the list fetched stands, though the server has a new booking.
        val second = book()
        // The server now has two bookings, but the kept list still gives only the first.
        assertEquals(listOf(first), useCase.getBookingsInProgress(null).ids())
        // A caller's own window decides; the ended ride is no longer in progress.
        bookings.complete(first)
        // A zero window makes the use case fetch again; the completed first ride is dropped and
        // only the second remains.
        assertEquals(listOf(second), useCase.getBookingsInProgress(0).ids())

        server.close()
        // With a zero window the use case must go to the closed server, so it reports an error.
        val failure = useCase.getBookingsInProgress(0) as DataResult.Error
        assertEquals("Failed to fetch booking in progress", failure.error?.message)
    }
}

/** Requests and confirms a cash booking from [pickup] (for [pickupTime], where given) on the stand-in server; gives its id. */
internal suspend fun bookCash(create: StandardCreateBookingNetworkDataSource, pickup: String = "1 High Street", pickupTime: String? = null): String {
    // A fixed cash request from the given pickup at fixed coordinates, for 12.5 GBP on offer
    // "offer-1".
    val request = CreateUpdateBookingRequestBody(
        pickup = BookingLocation(pickup, 54.97, -1.61),
        payment = BookingRequestPayment(BookingPaymentType.cash),
        amount = MonetaryAmount(12.5, "GBP"),
        offerId = "offer-1",
        pickupTime = pickupTime
    )
    // The request must succeed and return a booking id, or the test fails here.
    val id = (create.requestBooking(request) as DataResult.Success).data.bookingId!!
    // The confirmation's result is not checked; the booking id is returned either way.
    create.confirmBooking(id, "en")
    return id
}
