package onboarding

import android.content.Intent
import android.util.Base64
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.auth.TokenStoreProvider
import app.network.NetworkCaller
import com.belronex.core.data.model.auth.Tokens
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.onboarding.OnboardingActivity
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.PaymentEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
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
import storage.PreferencesLocalStore
import support.click
import support.nodes
import support.texts
import support.until

/** A new user's start: the home screen sends a signed-in passenger whom the API knows without a name to the onboarding. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var account: AccountEndpoints
        private lateinit var payments: PaymentEndpoints

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInPassengerApiServer()
            account = AccountEndpoints(server)
            payments = PaymentEndpoints(server)
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun aNewUserGivesTheirNameChoosesHowToPayAndGoesOnToTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        account.signIn("passenger-2", null, null, null)
        val card = payments.saveCard("visa", "4242", 12, 2030)
        val claims = Base64.encodeToString("""{"sub":"passenger-2"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val store = PreferencesLocalStore(app)
        TokenStoreProvider(store).storeTokens(Tokens("access", "e30.$claims.", "refresh"))

        Robolectric.buildActivity(BookingActivity::class.java).setup()
        val opened = until { started(OnboardingActivity::class.java) }

        // A finger on the screen (touch mode): leaving a step moves no focus into the fields.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, opened).setup().get()
        val root = onboarding.window.decorView
        until { texts(root).takeIf { "What is your name?" in it } }
        val fields = nodes(root).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        listOf("Grace", "Hopper", "grace@example.org").forEachIndexed { i, text ->
            fields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        }
        click(root, "Continue")
        until { account.user()["firstName"]?.takeIf { it == "Grace" } }
        assertEquals("Hopper", account.user()["lastName"])

        // The payment step: the saved card, chosen, becomes the passenger's default.
        until { texts(root).takeIf { "Visa - •••• 4242" in it } }
        click(root, "Visa - •••• 4242")

        // Home again: the one under the onboarding, the screens over it closed (clear top), not a second one in a new task.
        val home = until { started(BookingActivity::class.java) }
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
        assertTrue(onboarding.isFinishing)
        assertEquals(result.DataResult.Success(card), store.getString("SELECTED_PAYMENT_METHOD_ID"))
    }

    /** The next activity started of [screen], the others started before it passed over. */
    private fun started(screen: Class<*>) = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .firstOrNull { it.component?.className == screen.name }
}
