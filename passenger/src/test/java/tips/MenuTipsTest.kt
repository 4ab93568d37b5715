/*
 * Drives the menu's tip flow end to end under Robolectric. One server, shared by the whole class,
 * holds Ada's account and records her settings. Before each test, her default tip is set to 10
 * percent and the app is given tokens that name her. The test launches the tip flow, waits for the
 * percentage options, picks 15% and saves. Once the activity finishes, it reads the saved tip back
 * from the server's settings.
 */
package tips

import android.provider.Settings
import android.util.Base64
import app.auth.TokenStoreProvider
import app.intent.ActivityFlowLauncher
import app.network.NavigationFlows
import app.network.NetworkCaller
import com.belronex.core.data.model.auth.Tokens
import com.belronex.passengerapp.presentation.screens.tips.presentation.TipsActivity
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.PreferencesLocalStore
import support.click
import support.settleUntil
import support.texts

/** The menu's tips (NavigationFlows.tipFlow): the passenger's default tip, chosen among the options and saved to their settings. */
@RunWith(RobolectricTestRunner::class)
class MenuTipsTest {
    /**
     * Static so that one server outlives each test instance; lateinit because startServer fills
     * them before any test runs.
     */
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var account: AccountEndpoints

        // The composition root reads the API's address when the application starts, before each test.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            account = AccountEndpoints(server)
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Closing the server and clearing the address keeps later test classes in the same JVM
            // from reaching a closed server.
            server.close()
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        account.signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
        // A 10 percent default makes the later save of 15 percent a visible change.
        account.settings().putAll(mapOf("defaultTipValue" to 10.0, "defaultTipBase" to "PERCENTAGE"))
        // The claims become the middle part of a three-part token, in URL-safe base64 with no
        // padding or line breaks, so it decodes to a sub of passenger-1, the id signIn used.
        val claims = Base64.encodeToString("{\"sub\":\"passenger-1\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        TokenStoreProvider(PreferencesLocalStore(app)).storeTokens(Tokens("access", "header.$claims.signature", "refresh"))
    }

    @Test
    fun theDefaultTipChosenAmongThePercentagesIsSavedToTheSettings() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f) // the progress indicators run endlessly
        ActivityFlowLauncher(app) { true }.launch(NavigationFlows.tipFlow, null)
        // Robolectric records the intent that launch started instead of running it, so the test
        // checks its target and builds that activity from it.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TipsActivity::class.java.name, opened.component?.className)
        val tips = Robolectric.buildActivity(TipsActivity::class.java, opened).setup()
        val root = tips.get().window.decorView
        // settleUntil gives up silently after its bound, so the next assertion is what fails and
        // prints the texts it saw.
        settleUntil { texts(root).containsAll(listOf("5%", "10%", "15%", "20%")) }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Your default tip for the driver", "5%", "10%", "15%", "20%")))

        click(root, "15%")
        click(root, "Save")
        settleUntil { tips.get().isFinishing }
        // The whole map is compared, so any other key that the save wrote would fail this too.
        assertEquals(mapOf("defaultTipValue" to 15.0, "defaultTipBase" to "PERCENTAGE"), account.settings())
    }
}
