/*
 * Drives Pair & Pay in a Robolectric BookingActivity against a StandInPassengerApiServer shared by
 * the whole class. The pickup sheet's banner opens the booking search, and picking the driver's
 * booking opens the code step. Three codes are then sent straight through the view model with
 * ValidatePairingInfoCoroutine, each against an intent made for another booking, and each checks
 * what the view model posts. The last code is typed and submitted on screen, and the finalization
 * is paid by card and booked. The pairing and booking endpoints keep state between steps, so
 * bookings are added or ended in a set order.
 */
package app.pairing.codevalidation

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import app.dialog2.GenericDialogErrorEvent
import app.network.NetworkCaller
import app.network.callerOn
import com.belronex.passengerapp.dialog2.PendingDialogEvent
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import com.belronex.passengerapp.presentation.screens.pairing.PairingCodeValidationFragment
import com.belronex.passengerapp.presentation.screens.pairing.PairingFinalizationFragment
import com.belronex.passengerapp.presentation.screens.booking.paymentmethodlist.OfferPaymentMethodListBottomSheetFragment
import com.ralvirex.stubs.passenger.PaymentEndpoints
import support.shownBy
import support.tap
import support.texts
import com.belronex.passengerapp.presentation.screens.pairing.PairingInfoSelectionFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.PairingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import configuration.ConfigurationRepositoryImpl
import di.BaseApplication
import kotlinx.coroutines.runBlocking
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
import pairing.network.PairingApi
import pairing.network.PairingNetworkDataSource
import result.DataResult
import support.click
import support.clickable
import support.nodes
import support.settle
import support.until

/**
 * Pair & Pay from the pickup sheet's banner: the search for the driver's booking, then what the code step shows for each
 * of the server's answers to a code, then the finalization that books the paired ride.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PairingCodeValidationTest {
    /**
     * The server and its endpoints are built once per class, because the application reads the
     * base URL before any test instance exists.
     */
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var pairing: PairingEndpoints
        private lateinit var bookings: BookingEndpoints
        /**
         * Holds the id the server gave the saved card; the booked ride's payment must name it.
         */
        private lateinit var mastercard: String

        // The composition root reads the API's address when the Application is created, before the test.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            bookings = BookingEndpoints(server)
            // The pairing endpoints are built on the booking endpoints, so a booking made by
            // pairing can be read back later through bookings.booking.
            pairing = PairingEndpoints(server, bookings)
            mastercard = PaymentEndpoints(server).saveCard("mastercard", "4444", 1, 2031)
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        }
    }

    /**
     * A separate caller used only to create pairing intents outside the screens.
     */
    private val source = PairingNetworkDataSource(callerOn(server, PairingApi::class.java))
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sets both the intent the step validates and the code it reads, then runs the validation
     * inline, so the server's answer has been handled by the time runBlocking returns.
     */
    private fun submit(viewModel: PairingCodeValidationViewModel, intent: String, typed: String) = runBlocking {
        viewModel.pairingCode = intent
        viewModel.pairingCodeInput.value = typed
        ValidatePairingInfoCoroutine(viewModel, null).invoke(this)
        // What the view model posts reaches the screen on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Asks the server for a pairing intent for a driver's booking reference. The test fails here
     * if the answer is not a Success or carries no intent id.
     */
    private fun intentFor(reference: String) = runBlocking {
        (source.confirmPairingInfo(reference, "city") as DataResult.Success).data.pairingIntentId!!
    }

    /**
     * Waits for the first editable node, then sets its text through the SetText semantics action,
     * as typing would.
     */
    private fun type(root: View, text: String) {
        until { nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    @Test
    fun theBannerOpensTheSearchAndAWrongCodeANotReadyDriverAnEndedBookingAndTheRightCodeEachShowTheirOutcomeAndTheFinalizationBooksThePairedRide() {
        // The last argument marks whether the driver is ready: CD456's driver is not, and the test
        // later expects a pending dialog for it.
        pairing.addDriverBooking("AB123", "city", "Sam", "NE12 ABC", true)
        pairing.addDriverBooking("CD456", "city", "Alex", "NE34 DEF", false)
        // The code step's wave runs for ever: with animations off (the device's setting) it stands still.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Turns the Pair & Pay banner on and allows cash, the method the finalization starts with.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to """{"isPairAndPayFeatureEnabled": true, "paymentMethodSettings": {"isCashEnabled": true}}"""))
        // The user gave the notification permission, so the pending screen asks for no prompt (PushPermissionPromptTest).
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        // The sheet is the nav host's primary fragment once navigation settles; until retries
        // until then.
        val sheet = until { host.childFragmentManager.primaryNavigationFragment as? PickupAddressFragment }
        val banner = activity.getString(R.string.pair_pay_banner_label_accessibility)
        // The banner is found by its accessibility label, which may not be composed yet when the
        // sheet appears.
        until { nodes(sheet.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == banner } } }
        click(sheet.requireView(), banner)

        val search = until { host.childFragmentManager.primaryNavigationFragment as? PairingInfoSelectionFragment }
        // The reference is looked up once typed and sent with the keyboard's search key.
        type(search.requireView(), "AB123")
        // Lets the typed reference reach the field's state before the search action reads it.
        settle()
        nodes(search.requireView()).first { it.config.getOrNull(SemanticsProperties.EditableText) != null }.config[SemanticsActions.OnImeAction].action!!()
        until { nodes(search.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Sam" } } }
        click(search.requireView(), "Sam")
        val step = until { host.childFragmentManager.primaryNavigationFragment as? PairingCodeValidationFragment }
        val viewModel = step.viewModel
        // The intent the screen obtained for Sam's booking; it must be set once the step opens.
        val intent = viewModel.pairingCode!!

        // Picks a code that cannot match: if the real code is "0000", "1111" is sent, otherwise
        // "0000".
        submit(viewModel, intent, if (pairing.code(intent) == "0000") "1111" else "0000")
        assertTrue(viewModel.unitEvent.value!!.content is GenericDialogErrorEvent)

        // The code is right, but this driver is not ready, so the outcome is a pending dialog and
        // not an error.
        val notReady = intentFor("CD456")
        submit(viewModel, notReady, pairing.code(notReady))
        assertTrue(viewModel.unitEvent.value!!.content is PendingDialogEvent)

        // The intent is made while AB123 is still live, and the booking is ended before the right
        // code goes in.
        val ended = intentFor("AB123")
        pairing.endDriverBooking("AB123")
        submit(viewModel, ended, pairing.code(ended))
        assertEquals(app.getString(R.string.pair_pay_code_attempt_error), viewModel.errorEvent.value!!.error)
        val store = (app as BaseApplication).bookingLocalStore
        // A failed validation leaves no current booking in the local store.
        assertTrue(store.getCurrentBooking() is DataResult.Error)

        // The right code, typed on the screen: the paired booking becomes current and its finalization opens, paid in cash
        // (the settings allow it) until its payment row's sheet gives it the passenger's card; its Book ride sends the
        // Pair & Pay request and its confirmation, then the ride tracking opens.
        pairing.addDriverBooking("EF789", "city", "Kim", "NE56 GHI", true)
        val right = intentFor("EF789")
        // The view model must hold the new intent before the typed code is submitted on screen.
        viewModel.pairingCode = right
        type(step.requireView(), pairing.code(right))
        val submit = activity.getString(R.string.pair_pay_code_submit_button)
        // Submit is clicked only once its node no longer carries the Disabled property.
        until { clickable(step.requireView(), submit).takeIf { SemanticsProperties.Disabled !in it.config } }
        click(step.requireView(), submit)
        // Pairing succeeded once the store's current booking carries this intent as its pairingId.
        assertEquals(right, until { (store.getCurrentBooking() as? DataResult.Success)?.data?.pairingId })
        val finalization = until { host.childFragmentManager.primaryNavigationFragment as? PairingFinalizationFragment }
        val cash = activity.getString(R.string.payment_method_pay_by_cash)
        until { shownBy(activity, finalization).takeIf { cash in it } }
        tap(finalization.requireView(), cash)
        // The payment method sheet is a dialog fragment in the nav host's child manager, so its
        // rows sit in its dialog window.
        val methods = until { host.childFragmentManager.fragments.filterIsInstance<OfferPaymentMethodListBottomSheetFragment>().firstOrNull() }
        click(until { methods.dialog?.window?.decorView?.takeIf { "Mastercard - •••• 4444" in texts(it) } }, "Mastercard - •••• 4444")
        // The chosen card appears on the finalization as its masked last four digits.
        until { shownBy(activity, finalization).takeIf { "•••• 4444" in it } }
        val book = activity.getString(R.string.booking_screen_button_bookRide)
        until { clickable(finalization.requireView(), book).takeIf { SemanticsProperties.Disabled !in it.config } }
        click(finalization.requireView(), book)
        until { host.navController.currentDestination?.takeIf { it.id == R.id.nav_graph_ride_tracking_pending_ride_tracking } }
        // Reads the booking the server holds under the id the store now has as current.
        val placed = bookings.booking((store.getCurrentBooking() as DataResult.Success).data.id!!)
        assertEquals("EF789", placed["reference"])
        assertEquals("BOOKED", placed["status"])
        // The card choice reaches the server as a creditCard payment naming the saved Mastercard's
        // id.
        assertEquals(mapOf("paymentType" to "creditCard", "paymentMethodId" to mastercard), placed["payment"])
    }
}
