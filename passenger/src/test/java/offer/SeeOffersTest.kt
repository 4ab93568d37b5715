package offer

import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.goToOffers
import support.serveTheQuaysideTrip
import support.shownBy
import support.until

/** The offer step: from the home screen, the pickup and destination set, the fleets serving the trip from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SeeOffersTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        // The composition root reads the API's address when the Application is created, before the test.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
            // Two fleets reach the pickup; the far fleet covers only its own town.
            serveTheQuaysideTrip(server).apply {
                addFleet("far", "Far Away Cabs", "STANDARD", 55.9500, -3.1900, 10.0, 40.0)
                addVehicleClass("far", "Cab", "RIDE", "FIXED", 1.0, 1.0)
            }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    @Test
    fun withThePickupAndDestinationSetTheOfferStepShowsTheFleetsServingTheTrip() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        // The map position's address is the pickup; the sheet's destination field opens the search, which goes on to
        // the offer step once the route is complete: it lists the fleets that serve the pickup.
        val offers = goToOffers(activity, LatLng(54.97, -1.61), "1 Grey Street", "quay", "Quayside")
        // The fleet chips show the fleets' names in capitals.
        until { shownBy(activity, offers).takeIf { "CITY CARS" in it && "PARTNER TAXIS" in it } }
        assertFalse("FAR AWAY CABS" in shownBy(activity, offers))
    }
}
