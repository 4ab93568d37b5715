/*
 * Loads a booking into the application's booking store and calls goToDelivery on its coordinator.
 * Pickup and dropoff swap for a booking without an id, and stay as they are for one with id b7.
 */
package dorderix

import booking.Booking2
import com.belronex.core.domain.model.address.DomainAddress
import di.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.DataResult

/** Swapping the addresses, as the place-booking coordinator that the composition root creates does on the way to a delivery. */
@RunWith(RobolectricTestRunner::class)
class InvertCurrentBookingAddressesUseCaseTest {
    /**
     * The Robolectric application must be a BaseApplication, since both the store and the
     * coordinator come from it.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val store = app.bookingLocalStore
    private val station = DomainAddress(id = "a1", description = "Central Station")
    private val airport = DomainAddress(id = "a2", description = "Airport")

    /**
     * Fails with a cast error if the store gives no current booking.
     */
    private fun current() = (store.getCurrentBooking() as DataResult.Success).data

    @Test
    fun swapsPickupAndDestinationOfTheBookingBeingMadeButNotOfAPlacedOne() = runBlocking {
        store.loadIntent(Booking2(pickupAddress = station, dropoffAddress = airport))
        app.placeBookingCoordinator.goToDelivery()
        assertEquals(airport, current().pickupAddress)
        assertEquals(station, current().dropoffAddress)

        // The id makes this a placed booking, so its pickup stays the station.
        store.loadIntent(Booking2(id = "b7", pickupAddress = station, dropoffAddress = airport))
        app.placeBookingCoordinator.goToDelivery()
        assertEquals(station, current().pickupAddress)
    }
}
