/*
 * Drives ProfileActivity under Robolectric against StandInPassengerApiServer. AccountEndpoints
 * holds the signed-in user as a mutable map, which the tests seed before opening the screen and
 * read after acting on it. Before each test, the base URL setting points NetworkCaller at the
 * server and tokens for passenger-1 are stored in preferences, so the screen loads that account.
 * Each test opens the screen through openProfile, which waits until the e-mail is shown. It then
 * acts on Compose semantics nodes found by the text they show, and finally destroys the activity
 * and settles.
 */
package profile

import android.util.Base64
import android.widget.Button
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getOrNull
import app.auth.TokenStoreProvider
import app.auth2.TokenRefresherImpl
import app.login.LoginState
import booking.Booking2
import com.belronex.passengerapp.presentation.screens.login.LoginActivity
import di.BaseApplication
import eligibility.EligibilityRequest
import eligibility.EligibilityType
import result.DataResult
import support.until
import app.intent.ActivityFlowLauncher
import app.network.NavigationFlows
import app.network.NetworkCaller
import com.belronex.core.data.model.auth.Tokens
import com.belronex.passengerapp.presentation.screens.profile.presentation.ProfileActivity
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.PreferencesLocalStore
import support.click
import support.nodes
import support.settle
import support.settleUntil
import support.texts

/** The profile as NavigationFlows.profileActivity opens it, for a passenger signed in on the device and on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * One application instance backs the token store, the flow launcher and the BaseApplication
     * stores that the logout test reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInPassengerApiServer()
    private val account = AccountEndpoints(server)
    /**
     * Tokens stored here by signIn are read back by TokenRefresherImpl in the logout test.
     */
    private val tokens = TokenStoreProvider(PreferencesLocalStore(app))

    @Before
    fun signIn() {
        // This is set before any screen is built, so calls made through NetworkCaller go to this
        // server's URL.
        System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        // Seeds user passenger-1 with the name and e-mail that the tests later look for on screen.
        account.signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
        // Builds a JWT-shaped token (header.payload.signature). Its payload is URL-safe, unpadded,
        // single-line Base64 JSON whose sub claim is passenger-1, the same id as the user seeded
        // above.
        val claims = Base64.encodeToString("{\"sub\":\"passenger-1\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        tokens.storeTokens(Tokens("access", "header.$claims.signature", "refresh"))
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun theProfileShowsThePassengersNamePhoneAndEmailFromTheServer() {
        // The phone is set on the server before the screen opens, so the first load already
        // carries it.
        account.user()["phone"] = "+441911234567"
        val profile = openProfile()
        val root = profile.get().window.decorView
        assertTrue(shown(root).toString(), shown(root).containsAll(listOf("Profile", "Ada Lovelace", "ada@example.org")))
        // Only digits are compared, so any spacing or plus sign the screen adds to +441911234567
        // does not matter.
        assertTrue(shown(root).toString(), shown(root).any { it.filter(Char::isDigit) == "441911234567" })
        // Destroying the activity and settling lets pending main-looper work finish before
        // stopServer closes the server.
        profile.pause().stop().destroy()
        settle()
    }

    @Test
    fun editingTheNameSendsItToTheServerAndTheProfileShowsIt() {
        val profile = openProfile()
        val root = profile.get().window.decorView
        // Opens the name editor from the row whose field shows the full name.
        openRow(root, "Ada Lovelace")
        settleUntil { shown(root).contains("Lovelace") && shown(root).contains("Save") }
        // Index 1 picks the second settable field. Typing King there must turn the saved last name
        // into King, as the assertion on the server map below checks.
        type(root, 1, "King")
        click(root, "Save")
        settleUntil { shown(root).contains("Ada King") }
        // The server's user map holds the value the save sent.
        assertEquals("King", account.user()["lastName"])
        assertTrue(shown(root).toString(), shown(root).contains("Ada King"))
        profile.pause().stop().destroy()
        settle()
    }

    @Test
    fun aNewEmailIsSavedItsVerificationEmailSentAgainAndTheProfileShowsItNotVerified() {
        val profile = openProfile()
        val root = profile.get().window.decorView
        openRow(root, "ada@example.org")
        // Waits for the e-mail editor, which shows Email verified for the seeded address.
        settleUntil { shown(root).contains("Email verified") }
        type(root, 0, "ada@lovelace.org")
        click(root, "Save")
        // The screen must show both the new address and the Profile title, meaning the editor has
        // closed back to the profile.
        settleUntil { shown(root).contains("ada@lovelace.org") && shown(root).contains("Profile") }
        assertEquals(listOf("ada@lovelace.org", false), listOf(account.user()["email"], account.user()["emailVerified"]))
        assertTrue(nodes(root).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Email not verified") == true })
        // The verification e-mail sent on the change, then again from the e-mail screen.
        val sent = account.outbox().getValue("ada@lovelace.org")
        openRow(root, "ada@lovelace.org")
        settleUntil { shown(root).contains("Resend verification email") }
        click(root, "Resend verification email")
        // An outbox value for the address that differs from the one captured after the change
        // shows that a later e-mail was sent.
        settleUntil { account.outbox()["ada@lovelace.org"] != sent }
        assertTrue(account.outbox()["ada@lovelace.org"] != sent)
        profile.pause().stop().destroy()
        settle()
    }

    @Test
    fun aResendTheServerRefusesShowsTheError() {
        // The user is unverified when the screen loads, so the e-mail screen offers the resend.
        account.user()["emailVerified"] = false
        val profile = openProfile()
        val root = profile.get().window.decorView
        openRow(root, "ada@example.org")
        settleUntil { shown(root).contains("Resend verification email") }
        // The user is flipped to verified only after the button is shown, so the server refuses a
        // resend that the screen still offers.
        account.user()["emailVerified"] = true
        click(root, "Resend verification email")
        // until polls until the latest dialog is showing; its title must be the generic error
        // text.
        val dialog = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("Something went wrong", dialog.findViewById<android.widget.TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text.toString())
        profile.pause().stop().destroy()
        settle()
    }

    @Test
    fun deletingTheAccountOnceConfirmedDeletesItOnTheServer() {
        val profile = openProfile()
        click(profile.get().window.decorView, "Delete account")
        // Confirms the deletion in the dialog that the tap opened.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()
        // Once the server has deleted the user, user() returns null.
        settleUntil { account.user() == null }
        assertEquals(null, account.user())
        profile.pause().stop().destroy()
        settle()
    }

    @Test
    fun theLanguageChosenIsSavedOnTheServer() {
        // English is the starting locale, so its row can be found by that display name.
        account.user()["locale"] = "en"
        val profile = openProfile()
        val root = profile.get().window.decorView
        settleUntil { shown(root).contains("English") }
        openRow(root, "English")
        settleUntil { shown(root).contains("Communication language") && !shown(root).contains("Profile") }
        // Picks the first text node, other than English and Save, whose parent is clickable, which
        // is a language other than the current one. Its name is kept for the comparison below.
        val other = nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text != "English" && it.text != "Save" } == true && node.parent?.config?.getOrNull(SemanticsActions.OnClick) != null }
        val name = other.config[SemanticsProperties.Text].first().text
        // The click action sits on the parent, not on the text node.
        other.parent!!.config[SemanticsActions.OnClick].action!!()
        settle()
        click(root, "Save")
        settleUntil { account.user()["locale"] != "en" }
        // The stored locale tag, turned back into a display name by
        // utils.CoroutineUtils.displayName, must equal the entry picked.
        assertEquals(java.util.Locale.forLanguageTag(account.user()["locale"].toString()).let { utils.CoroutineUtils.displayName(it) }, name)
        // The update's language is the chosen one's, not the passenger's id.
        assertEquals(java.util.Locale.forLanguageTag(account.user()["locale"].toString()).language, account.user()["language"])
        profile.pause().stop().destroy()
        settle()
    }

    @Test
    fun loggingOutClearsTheUsersCachesAndSessionAndGoesBackToTheSignIn() {
        // The app-wide booking and fare stores are filled before logout so that their clearing can
        // be checked afterwards.
        val bookings = (app as BaseApplication).bookingLocalStore
        bookings.loadIntent(Booking2(id = "booking-1"))
        val fares = (app as BaseApplication).fareStore
        fares.submit(EligibilityRequest(EligibilityType.FIXED, fixedFare = 12.5))
        val profile = openProfile()
        click(profile.get().window.decorView, "Profile logout")
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()

        // Waits for the next started activity, which must be LoginActivity.
        val signIn = until { shadowOf(app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, signIn.component?.className)
        // With the session cleared, a token refresh yields LoggedOut.
        assertEquals(LoginState.LoggedOut, TokenRefresherImpl(tokens).refresh())
        assertTrue(bookings.getCurrentBooking() is DataResult.Error)
        assertTrue(fares.getState() is DataResult.Error)
        profile.pause().stop().destroy()
        settle()
    }

    /**
     * The launcher, given a lambda that returns true, asks to start
     * NavigationFlows.profileActivity. Robolectric only records that intent, so it is read back
     * and the activity is built from it by hand.
     */
    private fun openProfile() = ActivityFlowLauncher(app) { true }.launch(NavigationFlows.profileActivity, null).let {
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, opened.component?.className)
        // setup() brings the activity to resumed. The wait ends once the account's e-mail is
        // shown, meaning the profile has loaded from the server.
        Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().also { screen ->
            settleUntil { shown(screen.get().window.decorView).contains("ada@example.org") }
        }
    }

    /** Taps the profile's row (the button around its field) showing [value]. */
    private fun openRow(root: android.view.View, value: String) {
        // Starts at the field whose value equals value, then climbs through parents to the first
        // node with the Button role, which is the tappable row. If no such node exists, first() or
        // the !! on parent throws.
        var row = nodes(root).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == value }
        while (row.config.getOrNull(SemanticsProperties.Role) != Role.Button) row = row.parent!!
        row.config[SemanticsActions.OnClick].action!!()
    }

    /** Types [text] into the screen's [index]th field that takes text. */
    private fun type(root: android.view.View, index: Int, text: String) {
        // Fields are the nodes with a SetText action, taken in semantics-tree order; an index past
        // their count throws.
        nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        // Waits until the typed text is on screen so the next step sees it.
        settleUntil { shown(root).contains(text) }
    }

    /** The texts and the fields' values that the screen shows. */
    private fun shown(root: android.view.View) = texts(root) +
        nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
}
