/*
 * Checks that the home map draws markers for vehicles served by a local API server near the
 * dragged pickup. The test class sets the API address and fills the server with one fleet and four
 * vehicles as it is constructed, before the test builds the activity, and it closes the server
 * after the test. Because the replies come over the network, settle() repeatedly advances the main
 * looper and sleeps, and only then are the car markers read.
 */
package app.booking3

import android.graphics.Bitmap
import android.os.Looper
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.OfferEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home screen's map shows the available vehicles near the pickup that the server knows. */
@RunWith(RobolectricTestRunner::class)
class NearbyVehiclesTest {
    /**
     * The base URL property is set while the field is initialised, so it is already in place when
     * the test builds BookingActivity.
     */
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }

    init {
        OfferEndpoints(server).apply {
            addFleet("fleet-1", "Tyne Cabs", "STANDARD", 54.97, -1.61, 10.0, 30.0)
            addVehicle("fleet-1", "car-1", 54.975, -1.6, 90f, "AVAILABLE", null)
            // Only car-1 and car-2 are expected on the map: car-3 is BUSY and car-4 lies beyond
            // the search radius.
            addVehicle("fleet-1", "car-2", 54.972, -1.61, 180f, "AVAILABLE", null)
            addVehicle("fleet-1", "car-3", 54.971, -1.612, 0f, "BUSY", null)
            // 11 km north: beyond the search's 7 km.
            addVehicle("fleet-1", "car-4", 55.07, -1.61, 0f, "AVAILABLE", null)
        }
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun theMapShowsTheAvailableVehiclesNearThePickup() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        settle()
        val map = activity.map!!

        map.dragTo(LatLng(54.97, -1.61))
        settle()
        // The pickup marker sits at the dragged point, so filtering on that position leaves only
        // the vehicle markers.
        val cars = map.markers.filter { it.position != LatLng(54.97, -1.61) }
        // Nearest first, each turned to its heading around its middle, with the car icon sized for the map.
        assertEquals(listOf(LatLng(54.972, -1.61), LatLng(54.975, -1.6)), cars.map { it.position })
        assertEquals(listOf(180f, 90f), cars.map { it.rotation })
        assertEquals(0.5f, cars.first().anchorV)
        // The marker's descriptor is unwrapped to the Bitmap that was drawn, so its pixel size can
        // be measured.
        val icon = ObjectWrapper.unwrap(cars.first().icon!!.zza()) as Bitmap
        assertEquals(activity.resources.getDimension(com.ralvirex.taxibooker.lataxis.newcastle.R.dimen.car_map_icon_size).toInt(),
            maxOf(icon.width, icon.height))
    }

    private fun settle() {
        // The 20 rounds give 2 s of looper time, and the 10 ms real sleeps let replies from the
        // server's threads arrive and post back to the main thread.
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
