package app.dallelor

import android.Manifest
import androidx.navigation.Navigation
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import configuration.ConfigurationRepositoryImpl
import di.BaseApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.DataResult
import support.bookTheQuaysideTripUntilAssigning
import support.serveAdaWithACard
import support.tipAfterTheRideWith
import support.until

/** The start of the home screen opens the tip screen of the passenger's last ride, finished minutes ago by card and not tipped. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TipAtTheStartTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var bookings: BookingEndpoints
        private lateinit var card: String

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            serveAdaWithACard(server).let { (served, saved) -> bookings = served; card = saved }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to "")) // tips after the ride off again
        }
    }

    @Test
    fun theStartOpensTheTipScreenOfTheFinishedRide() {
        tipAfterTheRideWith(card)
        bookings.expectDriverWait("ASSIGNING_DRIVER_LONG_WAIT")
        val (first, firstNav) = bookTheQuaysideTripUntilAssigning()
        val ride = ((first.application as BaseApplication).bookingLocalStore.getCurrentBooking() as DataResult.Success).data.id!!
        bookings.complete(ride)
        // The assigning screen asks the server every five seconds of the machine's clock (until waits for it), then leaves for its own tip screen.
        until { firstNav.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_tip_post_trip } }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION) // else the start looks up nothing
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val navController = Navigation.findNavController(home, R.id.activity_booking_nav_host)
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_tip_post_trip } }
        assertEquals(ride, navController.currentBackStackEntry?.arguments?.getString("bookingId"))
    }
}
