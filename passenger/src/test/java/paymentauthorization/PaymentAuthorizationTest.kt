package paymentauthorization

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.Navigation
import app.network.NetworkCaller
import app.payment.StripeGateway
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.PaymentEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.stubs.stripe.StandInStripe
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.PreferencesLocalStore
import support.clickable
import support.goToOffers
import support.nodes
import support.serveTheQuaysideTrip
import support.shownBy
import support.until

/** A booking paid by a card whose payments the passenger must authorize goes through the booking graph's authorization step. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PaymentAuthorizationTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
            System.setProperty(StripeGateway.API_SETTING, server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
            System.clearProperty(StripeGateway.API_SETTING)
        }
    }

    @Test
    fun theAuthorizedPaymentIsConfirmedTheBookingBookedAndItsRideTrackingOpens() {
        val payments = PaymentEndpoints(server)
        val bookings = BookingEndpoints(server).payingWith(payments)
        serveTheQuaysideTrip(server)
        AccountEndpoints(server).signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
        val card = payments.saveCard("visa", "3184", 12, 2030)
        payments.requireAuthentication(card)
        PreferencesLocalStore(RuntimeEnvironment.getApplication()).set("SELECTED_PAYMENT_METHOD_ID", card, null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(BookingActivity::class.java).setup()
        val activity = controller.get()
        val offers = goToOffers(activity, LatLng(54.97, -1.61), "1 Grey Street", "quay", "Quayside")
        until { shownBy(activity, offers).takeIf { "CITY CARS" in it && "•••• 3184" in it } }
        clickable(offers.requireView(), "CITY CARS").config[SemanticsActions.OnClick].action!!()
        until { shownBy(activity, offers).takeIf { "Saloon" in it } }
        clickable(offers.requireView(), "Book ride").config[SemanticsActions.OnClick].action!!()

        // The placed booking is booked, its payment waiting for the authorization, which its step shows.
        val navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_payment_authorization } }
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val step = until { steps.fragments.filterIsInstance<BookingPaymentAuthorizationFragment>().firstOrNull() }
        until { step.view?.let { view -> nodes(view).takeIf { it.isNotEmpty() } } }

        // The step has the payment provider confirm the payment (its own screen over the app): authorized, the server's
        // booking waits for its confirm call.
        val authorization = until { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.requestCode == StandInStripe.PAYMENT_REQUEST_CODE } }
        assertEquals("ALLOCATED", bookings.booking("booking-1")!!["status"])

        // Back from the provider's screen, the step confirms the booking, then follows it until the passenger is on board:
        // its ride tracking opens.
        controller.pause()
        shadowOf(activity).receiveResult(authorization.intent, Activity.RESULT_OK, authorization.intent)
        controller.resume()
        until { bookings.booking("booking-1")!!["status"].takeIf { it == "BOOKED" } }
        bookings.onBoard("booking-1")
        // The step looks at its booking every 5 s.
        Thread.sleep(5_000)
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_pending_ride_tracking } }
        assertTrue(steps.fragments.none { it is BookingPaymentAuthorizationFragment })
    }
}
