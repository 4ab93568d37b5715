package app.deliveryorder

import app.dialog2.DeliveryUnavailableEvent
import app.dialog2.DialogEventInvoker
import app.dialog2.DismissInvoker
import app.dialog2.NoCoverageNativeError
import booking.Booking2
import com.belronex.core.domain.model.address.DomainAddress
import com.ralvirex.stubs.passenger.OfferEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import di.BaseApplication
import geo.GeoCoordinates
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.startStandIn
import support.stopStandIn
import support.until

/** The delivery order form when the delivery's offer can't be had: the delivery error or, where no fleet serves it, the coverage error, each ending the form's wait. */
@RunWith(RobolectricTestRunner::class)
class DeliveryUnavailableTest {
    companion object {
        // An API that serves no offers.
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

    @Test
    fun aDeliveryWhoseOfferCantBeFetchedShowsTheDeliveryErrorWhoseButtonEndsTheFormsWait() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        app.bookingLocalStore.loadIntent(
            Booking2(
                pickupAddress = DomainAddress("p", "1 Grey Street", GeoCoordinates(54.9702, -1.6102)),
                dropoffAddress = DomainAddress("d", "5 Park Road", GeoCoordinates(54.98, -1.6))
            )
        )
        val form = app.viewModelFactories[DeliveryOrderFragment::class.java]!!.create(DeliveryOrderViewModelImpl::class.java) as DeliveryOrderViewModelImpl
        // Both addresses set: the form waits for the delivery's offer, which fails.
        form.onPrebookingTimeUpdated()
        val error = until { form.unitEvent.value?.content as? DeliveryUnavailableEvent }
        assertEquals(true, form.stateTwoVisible.value)
        // The dialog's button.
        DialogEventInvoker(error).invoke()
        until { form.stateZeroVisible.value?.takeIf { it } }
        assertEquals(false, form.stateTwoVisible.value)

        // Now the API serves offers, but no fleet covers the pickup: the coverage error, whose dismissal ends the wait.
        OfferEndpoints(server)
        form.onPrebookingTimeUpdated()
        val noCoverage = until { form.unitEvent.value?.content as? NoCoverageNativeError }
        assertEquals(true, form.stateTwoVisible.value)
        DismissInvoker(noCoverage).invoke()
        assertEquals(true, until { form.stateZeroVisible.value?.takeIf { it } })
    }
}
