package rating

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation
import app.network.NetworkCaller
import app.network.callerOn
import app.peldetro.bookCash
import booking.datasource.BookingApi
import booking.datasource.StandardCreateBookingNetworkDataSource
import bookingmodel.BookingStatus
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.rating.ElnoViaRatingFragment
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import common.RatingValidatorImpl
import di.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import result.DataResult
import support.click
import support.nodes
import support.until
import java.util.concurrent.TimeUnit

/**
 * Rating a ride: from the start, the pending ride tracking of the booking in progress sees the ride finished and the
 * ride tracking coordinator opens the rating (ElnoViaRatingFragment on ElnoViaRatingViewModel); the stars and the
 * comment go to the server, and the ride tracking ends, back to the pickup sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RateRideTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        }
    }

    @Test
    fun theFinishedRidesStarsAndCommentReachTheServerAndTheRideTrackingEnds() {
        val bookings = BookingEndpoints(server)
        val ride = runBlocking { bookCash(StandardCreateBookingNetworkDataSource(callerOn(server, BookingApi::class.java))) }
        bookings.accept(ride)
        val application = RuntimeEnvironment.getApplication() as BaseApplication
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_pending_ride_tracking } }

        // The driver ends the ride; the ride tracking follows the current booking, which now says so.
        bookings.complete(ride)
        val current = (application.bookingLocalStore.getCurrentBooking() as DataResult.Success).data
        application.bookingLocalStore.save(current.copy(status = BookingStatus.COMPLETED))
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val sheet = until { host.fragments.filterIsInstance<ElnoViaRatingFragment>().firstOrNull()?.takeIf { it.view != null } }
        val view = sheet.requireView()
        val comment = until { nodes(view).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
        nodes(view).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("4 / 5") }
            .config[SemanticsActions.OnClick].action!!()
        comment.config[SemanticsActions.SetText].action!!(AnnotatedString("Friendly driver"))
        until { sheet.viewModel.buttonState.value?.takeIf { it.enabled } }
        click(view, "Submit")

        val rating = until { bookings.booking(ride)!!["rating"] as? Map<*, *> }
        assertEquals(4.0, rating["rating"])
        assertEquals("Friendly driver", rating["comment"])
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
        assertTrue(application.bookingLocalStore.getCurrentBooking() is DataResult.Error)
    }

    @Test
    fun aRatingNeedsAStarAndACommentOfAtMostAThousandCharacters() {
        val rule = RatingValidatorImpl()
        assertFalse(rule.isValid("", 0f))
        assertFalse(rule.isValid("", null))
        assertTrue(rule.isValid("", 1f))
        assertTrue(rule.isValid("a".repeat(1000), 5f))
        assertFalse(rule.isValid("a".repeat(1001), 5f))
    }
}
