package app.payments

import android.widget.TextView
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
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }
    private val endpoints = PaymentEndpoints(server)

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    @Test
    fun listsTheSavedCardsChoosesOneAsTheDefaultAndDeletesOne() {
        endpoints.saveCard("visa", "4242", 12, 2030)
        val mastercard = endpoints.saveCard("mastercard", "4444", 1, 2031)
        val app = RuntimeEnvironment.getApplication()
        ActivityFlowLauncher(app) { true }.launch(NavigationFlows.managePaymentMethodsFlowActivity, null)
        val screen = Robolectric.buildActivity(ManagePaymentMethodsFlowActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val root = screen.get().window.decorView
        settleUntil { texts(root).contains("Mastercard - •••• 4444") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Payment methods", "Visa - •••• 4242", "Mastercard - •••• 4444", "Add a card")))

        // Choosing a card makes it the default.
        click(root, "Mastercard - •••• 4444")
        assertEquals(DataResult.Success(mastercard), PreferencesLocalStore(app).getString("SELECTED_PAYMENT_METHOD_ID"))

        // Editing offers to delete each card; confirming deletes it on the server, and the list follows.
        click(root, "Edit")
        click(root, "Generic delete")
        click(root, "Generic confirm")
        settleUntil { !texts(root).contains("Visa - •••• 4242") }
        assertEquals(listOf(mastercard), endpoints.methods().keys.toList())
        assertFalse(texts(root).contains("Visa - •••• 4242"))

        // With the server gone, a delete fails and the screen says so.
        server.close()
        click(root, "Generic delete")
        click(root, "Generic confirm")
        settleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Something went wrong", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text.toString())
        assertTrue(texts(root).contains("Mastercard - •••• 4444"))
        screen.pause().stop().destroy()
        settle()
    }
}
