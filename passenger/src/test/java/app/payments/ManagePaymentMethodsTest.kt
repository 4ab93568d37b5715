/*
 * Opens the manage-payment-methods flow by letting ActivityFlowLauncher start it, then builds the
 * intent it started into a Robolectric activity, with cards first saved on a fresh
 * StandInPassengerApiServer. The first test picks a default card and deletes one, then tries a
 * delete with the server closed to see the error dialog. The second adds a card through the
 * add-card flow, with Stripe's API also pointed at the server. System properties and remote
 * settings are process-wide, so tearDown clears them.
 */
package app.payments

import android.widget.TextView
import android.app.Activity
import android.widget.Button
import android.widget.EditText
import app.addcard.AddCardFragment
import app.payment.StripeGateway
import com.belronex.passengerapp.presentation.screens.payments.presentation.AddCardFlowActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configuration.ConfigurationRepositoryImpl
import org.robolectric.android.controller.ActivityController
import support.until
import app.intent.ActivityFlowLauncher
import app.network.NavigationFlows
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.payments.presentation.ManagePaymentMethodsFlowActivity
import com.ralvirex.stubs.passenger.PaymentEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import result.DataResult
import storage.PreferencesLocalStore
import support.click
import support.nodes
import support.settle
import support.settleUntil
import support.texts

/** The manage-payment-methods flow as the flow launcher opens it, on the saved methods of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ManagePaymentMethodsTest {
    /**
     * The base URL is set as the server is built, before openList creates any caller.
     */
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }
    private val endpoints = PaymentEndpoints(server)

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        // Only the add-card test sets this, but clearing it always keeps the next test on the
        // default.
        System.clearProperty(StripeGateway.API_SETTING)
        // The remote settings are the process's: the next test starts without the payment provider.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to ""))
    }

    private fun openList(): ActivityController<ManagePaymentMethodsFlowActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The activity is built from the intent the launcher actually started, so it sees whatever
        // launch puts on it.
        ActivityFlowLauncher(app) { true }.launch(NavigationFlows.managePaymentMethodsFlowActivity, null)
        return Robolectric.buildActivity(ManagePaymentMethodsFlowActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun listsTheSavedCardsChoosesOneAsTheDefaultAndDeletesOne() {
        endpoints.saveCard("visa", "4242", 12, 2030)
        val mastercard = endpoints.saveCard("mastercard", "4444", 1, 2031)
        val app = RuntimeEnvironment.getApplication()
        val screen = openList()
        val root = screen.get().window.decorView
        // The list loads from the server asynchronously, so the test waits until the last card's
        // row shows.
        settleUntil { texts(root).contains("Mastercard - •••• 4444") }
        // The failure message lists every text on screen.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Payment methods", "Visa - •••• 4242", "Mastercard - •••• 4444", "Add a card")))

        // Choosing a card makes it the default.
        click(root, "Mastercard - •••• 4444")
        // The choice is kept in preferences as the selected method's id.
        assertEquals(DataResult.Success(mastercard), PreferencesLocalStore(app).getString("SELECTED_PAYMENT_METHOD_ID"))

        // Editing offers to delete each card; confirming deletes it on the server, and the list follows.
        click(root, "Edit")
        // The first delete button belongs to the Visa row, as the assertions below confirm.
        click(root, "Generic delete")
        click(root, "Generic confirm")
        settleUntil { !texts(root).contains("Visa - •••• 4242") }
        // The server keys saved methods by id, so only the Mastercard's remains.
        assertEquals(listOf(mastercard), endpoints.methods().keys.toList())
        assertFalse(texts(root).contains("Visa - •••• 4242"))

        // With the server gone, a delete fails and the screen says so.
        server.close()
        click(root, "Generic delete")
        click(root, "Generic confirm")
        // The failed delete surfaces as a dialog, which may show only after the call fails.
        settleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Something went wrong", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text.toString())
        // A failed delete leaves the row in place.
        assertTrue(texts(root).contains("Mastercard - •••• 4444"))
        // The activity is torn down and pending work settled, so nothing runs on into the next
        // test.
        screen.pause().stop().destroy()
        settle()
    }

    @Test
    fun addsACardThatTheListThenShows() {
        endpoints.saveCard("visa", "4242", 12, 2030)
        // Card confirmation then goes to the test server instead of the provider.
        System.setProperty(StripeGateway.API_SETTING, server.baseUrl())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to """{"paymentMethodSettings":{"paymentProviderName":"stripe"}}""")
        )
        val app = RuntimeEnvironment.getApplication()
        val list = openList()
        val root = list.get().window.decorView
        settleUntil { texts(root).contains("Visa - •••• 4242") }
        click(root, "Add a card")
        // The add-card flow is built from the intent the list started.
        val addCard = Robolectric.buildActivity(AddCardFlowActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val form = addCard.get().window.decorView
        val fragment = addCard.get().supportFragmentManager.fragments.single() as AddCardFragment
        // The form's locales load asynchronously; the country is typed only after they arrive.
        settleUntil { fragment.viewModel.availableLocales.isNotEmpty() }
        fun type(id: Int, text: String) = form.findViewById<EditText>(id)!!.setText(text)
        // This number differs from the valid 5555555555554444 only in its last digit.
        type(R.id.add_card_number, "5555555555554445")
        type(R.id.add_card_expiry, "1230")
        type(R.id.add_card_cvc, "123")
        type(R.id.add_card_name, "Ada Passenger")
        type(R.id.add_card_country, "France")

        // A number that fails its check digit is refused on the form: nothing goes to the server.
        form.findViewById<Button>(R.id.add_card_save)!!.performClick()
        settle()
        assertEquals("Enter a valid card number", form.findViewById<EditText>(R.id.add_card_number)!!.error?.toString())
        // Still only the Visa saved at the start.
        assertEquals(1, endpoints.methods().size)

        // A valid card goes to the payment provider, whose confirmation comes back to the screen as an activity
        // result; the card is then saved for the passenger, and the flow closes, back to the list.
        type(R.id.add_card_number, "5555555555554444")
        form.findViewById<Button>(R.id.add_card_save)!!.performClick()
        // A request code of 0 or more singles out a start for result, which is how the provider's
        // confirmation is launched.
        val confirmation = until { shadowOf(addCard.get()).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }
        // The same intent is fed back as the result data with RESULT_OK, as a completed
        // confirmation would be.
        shadowOf(addCard.get()).receiveResult(confirmation.intent, Activity.RESULT_OK, confirmation.intent)
        settleUntil { addCard.get().isFinishing }
        assertEquals(2, endpoints.methods().size)
        // Pausing and resuming the list lets it show the new card, as it would on return from the
        // add-card flow.
        list.pause().resume()
        settleUntil { texts(root).contains("Mastercard - •••• 4444") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Visa - •••• 4242", "Mastercard - •••• 4444")))
        addCard.destroy()
        list.pause().stop().destroy()
        settle()
    }
}
