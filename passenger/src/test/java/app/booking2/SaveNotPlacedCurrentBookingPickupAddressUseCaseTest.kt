/*
 * Tests the use case that saves the pickup of a booking not yet placed. Its booking source and
 * intent loader share one in-memory store. On a booking with no id it sets the pickup and returns
 * Idle. On a booking with an id it returns a Failure and leaves the pickup null.
 */
package app.booking2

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

class SaveNotPlacedCurrentBookingPickupAddressUseCaseTest {
    private val store = BookingLocalStore()
    private val useCase = SaveNotPlacedCurrentBookingPickupAddressUseCase(BookingRemoteSourceImpl(store), IntentLoaderImpl(store))
    private val station = DomainAddress(id = "a1", description = "Central Station")

    @Test
    fun setsThePickupOfTheBookingBeingMadeButNotOfAPlacedOne() = runBlocking {
        store.loadIntent(Booking2())
        // The empty Booking2 has no id, so the save is allowed.
        assertEquals(ActionResult.Idle, useCase.save(station))
        assertEquals(station, (store.getCurrentBooking() as DataResult.Success).data.pickupAddress)

        // loadIntent replaces the current booking with one that has an id, and that booking
        // refuses the pickup.
        store.loadIntent(Booking2(id = "b7"))
        assertTrue(useCase.save(station) is ActionResult.Failure)
        assertEquals(null, (store.getCurrentBooking() as DataResult.Success).data.pickupAddress)
    }
}
