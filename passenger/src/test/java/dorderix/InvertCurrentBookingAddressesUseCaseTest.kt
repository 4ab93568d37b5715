package dorderix

import app.pairing.intent.IntentLoaderImpl
import booking.Booking2
import booking.BookingRemoteSourceImpl
import bookingstore.BookingLocalStore
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ActionResult
import result.DataResult

class InvertCurrentBookingAddressesUseCaseTest {
    private val store = BookingLocalStore()
    private val swap = InvertCurrentBookingAddressesUseCaseImpl(BookingRemoteSourceImpl(store), IntentLoaderImpl(store))
    private val station = DomainAddress(id = "a1", description = "Central Station")
    private val airport = DomainAddress(id = "a2", description = "Airport")

    private fun current() = (store.getCurrentBooking() as DataResult.Success).data

    @Test
    fun swapsPickupAndDestinationOfTheBookingBeingMadeButNotOfAPlacedOne() = runBlocking {
        store.loadIntent(Booking2(pickupAddress = station, dropoffAddress = airport))
        assertEquals(ActionResult.Idle, swap())
        assertEquals(airport, current().pickupAddress)
        assertEquals(station, current().dropoffAddress)

        store.loadIntent(Booking2(id = "b7", pickupAddress = station, dropoffAddress = airport))
        assertTrue(swap() is ActionResult.Failure)
        assertEquals(station, current().pickupAddress)
    }
}
