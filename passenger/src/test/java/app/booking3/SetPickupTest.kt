package app.booking3

import android.os.Looper
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.OfferEndpoints
import com.ralvirex.stubs.passenger.PlaceEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import di.BaseApplication
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import result.DataResult
import support.until

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SetPickupTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        // The composition root reads the API's address when the Application is created, before the test.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
            PlaceEndpoints(server).apply {
                addPlace("grey-street", "1 Grey Street", 54.9702, -1.6102)
                addPlace("station", "Central Station", 55.0152, -1.6098)
            }
            // A fleet that reaches 20 km from its base at 60 km/h (a minute a kilometre), 10 km north of the first place.
            OfferEndpoints(server).addFleet("city", "City Cars", "STANDARD", 55.06, -1.61, 20.0, 60.0)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    @Test
    fun theMapPositionsAddressAndEtaAreThePickupAndMovingTheMapUpdatesThem() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val viewModel = BookingActivity.viewModelFor(activity)
        val map = until { activity.map }

        map.dragTo(LatLng(54.97, -1.61))
        assertEquals("1 Grey Street", until { viewModel.pickupAddress.value }.description)
        until { viewModel.pickupEta.value.takeIf { it == 10 } }
        // The pickup's marker on the map carries the address found.
        assertEquals("1 Grey Street", until { map.markers.lastOrNull()?.title?.takeIf(String::isNotEmpty) })

        map.dragTo(LatLng(55.015, -1.61))
        assertEquals("Central Station", until { viewModel.pickupAddress.value }.description)
        // The booking being made takes the map position's address as its pickup.
        val app = activity.application as BaseApplication
        until { (app.bookingLocalStore.getCurrentBooking() as? DataResult.Success)?.data?.pickupAddress?.takeIf { it.description == "Central Station" } }
        until { viewModel.pickupEta.value.takeIf { it == 5 } }

        // Where no address is near and no fleet reaches, the marker says no address was found and no ETA shows.
        map.dragTo(LatLng(54.5, -1.61))
        until { viewModel.uiState.value.pickupMarker?.takeIf { !it.isLoading } }
        assertTrue(viewModel.uiState.value.pickupMarker!!.isAddressNotFound)
        assertNull(viewModel.pickupAddress.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        until { viewModel.etaJob?.isCompleted?.takeIf { it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.pickupEta.value)
    }
}
