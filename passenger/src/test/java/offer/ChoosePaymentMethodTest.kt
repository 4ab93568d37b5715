package offer

import android.widget.TextView
import androidx.navigation.Navigation
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.booking.paymentmethodlist.OfferPaymentMethodListBottomSheetFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.payments.presentation.AddCardFlowActivity
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.PaymentEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.click
import support.tap
import support.goToOffers
import support.serveTheQuaysideTrip
import support.shownBy
import support.texts
import support.until
import storage.PreferencesLocalStore

/** The offer step's payment: the passenger's default card, or else its payment row opens the passenger's saved methods; the chosen card pays for the booking placed, with the passenger's default tip. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ChoosePaymentMethodTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var bookings: BookingEndpoints
        /**
         * The id the server gave the Mastercard in startServer, used both to select it and to
         * check the booking's payment.
         */
        private lateinit var mastercard: String

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Made directly rather than through startStandIn, so the base URL property is set here
            // and cleared in stopServer.
            server = StandInPassengerApiServer()
            bookings = BookingEndpoints(server)
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
            serveTheQuaysideTrip(server)
            AccountEndpoints(server).apply {
                signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
                // The tip the placed booking is expected to carry: 10, as a percentage.
                settings().putAll(mapOf("defaultTipValue" to 10.0, "defaultTipBase" to "PERCENTAGE"))
            }
            PaymentEndpoints(server).apply {
                saveCard("visa", "4242", 12, 2030)
                // Only the Mastercard's id is kept; the Visa is there to appear in the list.
                mastercard = saveCard("mastercard", "4444", 1, 2031)
            }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        }
    }

    @Test
    fun theOfferStartsOnThePassengersDefaultCard() {
        // Stored before the activity is built, so the offer starts on this card.
        PreferencesLocalStore(RuntimeEnvironment.getApplication()).set("SELECTED_PAYMENT_METHOD_ID", mastercard, null)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val offers = goToOffers(activity, LatLng(54.97, -1.61), "1 Grey Street", "quay", "Quayside")
        until { shownBy(activity, offers).takeIf { "•••• 4444" in it } }
        assertTrue("Choose how to pay" !in shownBy(activity, offers))
    }

    @Test
    fun theChosenCardIsTheOffersPaymentAndPaysForTheBookingPlaced() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val offers = goToOffers(activity, LatLng(54.97, -1.61), "1 Grey Street", "quay", "Quayside")
        // Robolectric gives each test a fresh application, so the card stored in the first test is
        // gone and the offer asks for a payment method.
        until { shownBy(activity, offers).takeIf { "Choose how to pay" in it } }

        // The payment row opens the sheet of the passenger's saved methods.
        tap(offers.requireView(), "Choose how to pay")
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val sheet = until { steps.fragments.filterIsInstance<OfferPaymentMethodListBottomSheetFragment>().firstOrNull() }
        // The sheet's rows are in its dialog's window, not the activity's, and the wait ends once
        // the Mastercard row is there.
        val list = until { sheet.dialog?.window?.decorView?.takeIf { "Mastercard - •••• 4444" in texts(it) } }
        assertTrue(texts(list).containsAll(listOf("Visa - •••• 4242", "Add a card")))
        // Its last row opens the add-card flow.
        click(list, "Add a card")
        // Only the started intent is checked: Robolectric does not run the add-card activity, so
        // the sheet's list is still there for the next click.
        assertEquals(AddCardFlowActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)

        // Choosing a card closes the sheet; the offer shows it.
        click(list, "Mastercard - •••• 4444")
        until { shownBy(activity, offers).takeIf { "•••• 4444" in it } }
        // Checked after the offer shows the card, by which time the sheet has left the fragment
        // manager.
        assertTrue(steps.fragments.none { it is OfferPaymentMethodListBottomSheetFragment })

        // The booking placed on an offer is paid with it.
        until { shownBy(activity, offers).takeIf { "CITY CARS" in it } }
        tap(offers.requireView(), "CITY CARS")
        until { shownBy(activity, offers).takeIf { "Saloon" in it } }
        tap(offers.requireView(), "Book ride")
        val navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        // Waits until navigation reaches the pending ride tracking step.
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_pending_ride_tracking } }
        // The placed booking's id is read from the pending screen, and ifEmpty keeps the wait
        // going while the text is still empty.
        val placed = until { activity.findViewById<TextView>(R.id.pending_elno_via_booking)?.text?.toString()?.ifEmpty { null } }
        val payment = bookings.booking(placed)!!["payment"] as Map<*, *>
        assertEquals(mastercard, payment["paymentMethodId"])
        // creditCard is the payment type the server records for a card payment.
        assertEquals("creditCard", payment["paymentType"])
        // Paid by card, it carries the tip the passenger set as their default.
        assertEquals(mapOf("amount" to 10.0, "base" to "PERCENTAGE"), bookings.booking(placed)!!["tip"])
    }
}
