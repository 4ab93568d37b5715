package offer

import android.Manifest
import android.widget.Button
import app.dialog2.GenericDialogErrorEventMessageFromBE
import booking.Booking2
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.booking.DomainOffer
import com.belronex.passengerapp.presentation.screens.booking.offerscreen.OfferFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.gms.maps.model.LatLng
import di.BaseApplication
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.DataResult
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.bookRideUntilPending
import support.goToOffers
import support.serveTheQuaysideTrip
import support.startAtTheQuaysideSaloon
import support.shownBy
import support.startStandIn
import support.stopStandIn
import support.until

/**
 * Booking a ride: from the home screen, pickup and destination set, "Book ride" on an offer places it on the stand-in server (a
 * trip that one fleet serves on its offer); a refused one is not placed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PlaceBookingTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var bookings: BookingEndpoints

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startStandIn()
            bookings = BookingEndpoints(server)
            serveTheQuaysideTrip(server)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = stopStandIn(server)
    }

    @Test
    fun bookRideOnAnOfferPlacesTheBookingAndItsPendingRideTrackingShowsIt() {
        // The user gave the notification permission, so the pending screen asks for no prompt (PushPermissionPromptTest).
        val (activity, offers) = startAtTheQuaysideSaloon()

        // The booking is placed (its request, then its confirmation) and its pending ride tracking opens on it.
        val placed = bookRideUntilPending(activity, offers)
        val booking = bookings.booking(placed)!!
        assertEquals("BOOKED", booking["status"])
        assertEquals(54.97, (booking["pickup"] as Map<*, *>)["latitude"] as Double, 0.01)
        // The server still lets the passenger cancel it.
        assertTrue(activity.findViewById<Button>(R.id.pending_elno_via_cancel)!!.isEnabled)
    }

    @Test
    fun aTripThatOneFleetServesIsBookedOnItsOfferWithNoFleetToChoose() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val offers = goToOffers(activity, LatLng(54.97, -1.70), "West Road", "quay", "Quayside")
        until { shownBy(activity, offers).takeIf { "Saloon" in it } }

        val booking = bookings.booking(bookRideUntilPending(activity, offers))!!
        assertEquals(listOf("BOOKED", 54.97), listOf(booking["status"], (booking["pickup"] as Map<*, *>)["latitude"]))
    }

    @Test
    fun aBookingTheServerRefusesShowsTheServersMessageAndStaysUnplaced() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // A pickup without its point, which the server refuses.
        app.bookingLocalStore.loadIntent(Booking2(pickupAddress = DomainAddress("p", "1 High Street"), offerRequest = DomainOffer("o", "Saloon", 5)))
        val viewModel = app.viewModelFactories[OfferFragment::class.java]!!.create(OfferViewModelImpl::class.java) as OfferViewModelImpl
        viewModel.sendBookingRequest()
        val dialog = until { viewModel.unitEvent.value?.content as? GenericDialogErrorEventMessageFromBE }
        assertEquals("The pickup needs its point", dialog.appError.message)
        assertNull((app.bookingLocalStore.getCurrentBooking() as DataResult.Success).data.id)
    }
}
