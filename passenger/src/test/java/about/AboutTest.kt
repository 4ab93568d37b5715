package about

import android.content.Intent
import android.view.View
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.menu.about.presentation.AboutActivity
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.click
import support.settle
import support.settleUntil
import support.texts
import support.until

/** The about screen, opened by the menu's navigator from the home screen: the app's version and its links. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * The property is set while the test object is built, before any activity is created. JUnit
     * builds a new instance for each test method, so each test gets its own server.
     */
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }

    @After
    fun stopServer() = server.close()

    @Test
    fun theMenusPrivacyEntryOpensAboutWithTheVersionAndItsLinks() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        settle()
        home.findViewById<View>(R.id.menu_button)!!.performClick()
        settle()
        // Drains every activity started so far, so the next read returns only the one that the
        // navigator starts.
        while (app.nextStartedActivity != null) Unit
        // The menu's navigator opens the about screen for the privacy and terms entries.
        home.menuViewModel.navigator.openPrivacyScreen()
        val opened = app.nextStartedActivity
        assertEquals(AboutActivity::class.java.name, opened.component?.className)

        val about = Robolectric.buildActivity(AboutActivity::class.java, opened).setup().get()
        val root = about.window.decorView
        // The version line appears only after the screen has loaded, so the labels are checked
        // once it is shown.
        settleUntil { texts(root).contains("4.7.3 - 35.14.0 (7031)") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("About", "Privacy policy", "Terms and conditions", "Give app feedback", "4.7.3 - 35.14.0 (7031)")))

        click(root, "Terms and conditions")
        // Clicking the terms entry starts a view intent, which is read here from the application's
        // queue of started activities.
        val link = until { app.nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://lataxis.com/en/terms", link.dataString)
    }
}
