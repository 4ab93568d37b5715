package paymentauthorization

import android.app.Activity
import androidx.navigation.Navigation
import app.network.NetworkCaller
import app.payment.StripeGateway
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import android.widget.Button
import android.widget.TextView
import androidx.navigation.NavController
import di.BaseApplication
import result.DataResult
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.PreferencesLocalStore
import support.tap
import support.chooseTheQuaysideSaloon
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
        private lateinit var payments: PaymentEndpoints
        private lateinit var bookings: BookingEndpoints

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            payments = PaymentEndpoints(server)
            bookings = BookingEndpoints(server).payingWith(payments)
            serveTheQuaysideTrip(server)
            AccountEndpoints(server).signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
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

    private lateinit var controller: ActivityController<BookingActivity>
    private lateinit var navController: NavController
    private lateinit var placed: String

    /**
     * Books the Quayside trip paid by [card] (ending with [last4]): the placed booking is booked, its payment waiting for the authorization,
     * which its step shows; the step has the payment provider confirm the payment (its own screen over the app), and
     * the passenger comes back from it.
     */
    private fun bookAndAuthorizeWith(card: String, last4: String) {
        PreferencesLocalStore(RuntimeEnvironment.getApplication()).set("SELECTED_PAYMENT_METHOD_ID", card, null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        controller = Robolectric.buildActivity(BookingActivity::class.java).setup()
        val activity = controller.get()
        val offers = chooseTheQuaysideSaloon(activity)
        until { shownBy(activity, offers).takeIf { "•••• $last4" in it } }
        tap(offers.requireView(), "Book ride")
        navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_payment_authorization } }
        placed = ((RuntimeEnvironment.getApplication() as BaseApplication).bookingLocalStore.getCurrentBooking() as DataResult.Success).data.id!!
        val step = until { steps().fragments.filterIsInstance<BookingPaymentAuthorizationFragment>().firstOrNull() }
        until { step.view?.let { view -> nodes(view).takeIf { it.isNotEmpty() } } }
        val authorization = until { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.requestCode == StandInStripe.PAYMENT_REQUEST_CODE } }
        // Back from the provider's screen.
        controller.pause()
        shadowOf(activity).receiveResult(authorization.intent, Activity.RESULT_OK, authorization.intent)
        controller.resume()
    }

    private fun steps() = controller.get().supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager

    @Test
    fun theAuthorizedPaymentIsConfirmedTheBookingBookedAndItsRideTrackingOpens() {
        val card = payments.saveCard("visa", "3184", 12, 2030)
        payments.requireAuthentication(card)
        bookAndAuthorizeWith(card, "3184")

        // Authorized, the server's booking waited for its confirm call, which the step makes; it then follows the
        // booking until the passenger is on board: its ride tracking opens.
        until { bookings.booking(placed)!!["status"].takeIf { it == "BOOKED" } }
        assertEquals("AUTHORIZED", bookings.booking(placed)!!["paymentAuthorization"])
        bookings.onBoard(placed)
        // The step looks at its booking every 5 s of the machine's clock, which until waits for.
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_pending_ride_tracking } }
        assertTrue(steps().fragments.none { it is BookingPaymentAuthorizationFragment })
    }

    @Test
    fun aSecondAuthorizationTheBankAsksForIsConfirmedAgainAndTheBookingBooked() {
        val card = payments.saveCard("visa", "5556", 12, 2030)
        payments.requireSecondAuthentication(card)
        bookAndAuthorizeWith(card, "5556")

        // The first authorization done, the bank asks for a second: the step has the payment provider confirm it again.
        assertEquals("SECOND_AUTHORIZATION_REQUIRED", bookings.booking(placed)!!["status"])
        // The step sees it at its next look, 5 s of the machine's clock on at most, which until waits for.
        val second = until { shadowOf(controller.get()).nextStartedActivityForResult?.takeIf { it.requestCode == StandInStripe.PAYMENT_REQUEST_CODE } }
        controller.pause()
        shadowOf(controller.get()).receiveResult(second.intent, Activity.RESULT_OK, second.intent)
        controller.resume()
        until { bookings.booking(placed)!!["status"].takeIf { it == "BOOKED" } }
        assertEquals("AUTHORIZED", bookings.booking(placed)!!["paymentAuthorization"])
    }

    @Test
    fun aRefusedAuthorizationShowsItsErrorWhoseOkLeavesTheStep() {
        val card = payments.saveCard("mastercard", "4444", 12, 2030)
        payments.refuseAuthentication(card)
        bookAndAuthorizeWith(card, "4444")

        val dialog = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn) != null } }
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.elnoVia_dialog_title_preAuthFailed),
            dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text.toString()
        )
        dialog.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_offer } }
        assertEquals("REQUIRED", bookings.booking(placed)!!["paymentAuthorization"])
    }
}
