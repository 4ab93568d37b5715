package app.pelretec

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.dalleLorTrip.DalleLorTripFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import configuration.ConfigurationRepositoryImpl
import di.BaseApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import result.DataResult
import support.bookTheQuaysideTripUntilAssigning
import support.tap
import support.nodes
import support.serveAdaWithACard
import support.shownBy
import support.texts
import support.tipAfterTheRideWith
import support.until

/**
 * The screen after the ride: a ride paid by card that ends while its booking waits on the assigning-driver screen opens
 * the ride's summary (DalleLorTripFragment on DalleLorTripViewModel); the tip chosen and confirmed is paid on the server
 * with the ride's card, then the passenger is thanked and the ride tracking ends; so is a tip the passenger types in the
 * custom tip dialog (tipinput.dialog.CustomTipInputDialog, the settings' currency before it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TipAfterTheRideTest {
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

    /** From the start, a ride paid by card booked and finished; gives the home screen, its screen after the ride and the ride. */
    private fun theFinishedRidesScreen(): Triple<BookingActivity, DalleLorTripFragment, String> {
        tipAfterTheRideWith(card)
        bookings.expectDriverWait("ASSIGNING_DRIVER_LONG_WAIT")
        val (activity, navController) = bookTheQuaysideTripUntilAssigning()
        val store = (activity.application as BaseApplication).bookingLocalStore
        val ride = (store.getCurrentBooking() as DataResult.Success).data.id!!

        bookings.complete(ride)
        // The assigning screen asks the server every five seconds of the machine's clock, which until waits for.
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_tip_post_trip } }
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val screen = until { host.fragments.filterIsInstance<DalleLorTripFragment>().firstOrNull()?.takeIf { it.view != null } }
        val summary = until { shownBy(activity, screen).takeIf { "Total" in it } }
        // The ride's tip options, of its tip's kind (money), in the settings' currency.
        assertTrue(summary.toString(), summary.containsAll(listOf("Trip complete", "Tip your driver", "£1.00", "£3.00", "£5.00", "£10.00", "Send tip")))
        return Triple(activity, screen, ride)
    }

    @Test
    fun theFinishedRidesTipIsPaidWithItsCardOnTheServer() {
        val (activity, screen, ride) = theFinishedRidesScreen()
        tap(screen.requireView(), "£3.00")
        until { shownBy(activity, screen).takeIf { "Send tip" in it } }
        tap(screen.requireView(), "Send tip")
        until { shownBy(activity, screen).takeIf { "Confirm tip" in it } }
        tap(screen.requireView(), "Confirm tip")

        val paid = until { bookings.booking(ride)!!["tipPayment"] as? Map<*, *> }
        assertEquals(card, paid["paymentMethodId"])
        assertEquals(3.0, (bookings.booking(ride)!!["tip"] as Map<*, *>)["amount"])
        until { shownBy(activity, screen).takeIf { it.any { text -> text.startsWith("Thank you") } } }
        tap(screen.requireView(), "Done")
        until { Navigation.findNavController(activity, R.id.activity_booking_nav_host).currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
    }

    @Test
    fun aTipTypedInTheCustomTipDialogIsPaidOnTheServer() {
        val (activity, screen, ride) = theFinishedRidesScreen()
        tap(screen.requireView(), "Enter a custom tip")
        val dialog = until { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { it.width > 0 && "GBP" in texts(it) } }
        assertTrue(texts(dialog).contains("Add a tip"))
        nodes(dialog).first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("7.5"))
        tap(dialog, "Save")
        until { shownBy(activity, screen).takeIf { "Send tip" in it && !ShadowDialog.getLatestDialog().isShowing } }
        tap(screen.requireView(), "Send tip")
        until { shownBy(activity, screen).takeIf { "Confirm tip" in it } }
        tap(screen.requireView(), "Confirm tip")

        until { bookings.booking(ride)!!["tipPayment"] as? Map<*, *> }
        assertEquals(7.5, (bookings.booking(ride)!!["tip"] as Map<*, *>)["amount"])
    }
}
