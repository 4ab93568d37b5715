/*
 * Tests the delivery-info use case, whose booking source and intent loader share one in-memory
 * booking store. A null info is refused. A booking with no id takes the info and returns Idle. A
 * booking with an id refuses it and keeps no delivery info.
 */
package alrovan

import app.pairing.intent.IntentLoaderImpl
import booking.Booking2
import booking.BookingRemoteSourceImpl
import bookingmodel.DeliveryInfo
import bookingstore.BookingLocalStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ActionResult
import result.DataResult

class SaveCurrentDeliveryInfoUseCaseTest {
    private val store = BookingLocalStore()
    private val useCase = SaveCurrentDeliveryInfoUseCaseImpl(BookingRemoteSourceImpl(store), IntentLoaderImpl(store))
    private val info = DeliveryInfo("Sam", "order-12")

    private fun current() = (store.getCurrentBooking() as DataResult.Success).data

    @Test
    fun savesTheDeliveryInfoOnTheBookingBeingMadeOnly() = runBlocking {
        store.loadIntent(Booking2())
        assertTrue(useCase.invoke(null) is ActionResult.Failure)
        assertEquals(ActionResult.Idle, useCase.invoke(info))
        assertEquals(info, current().deliveryInfo)

        // loadIntent replaces the current booking, and this one has an id.
        store.loadIntent(Booking2(id = "b7"))
        assertTrue(useCase.invoke(info) is ActionResult.Failure)
        assertNull(current().deliveryInfo)
    }
}
