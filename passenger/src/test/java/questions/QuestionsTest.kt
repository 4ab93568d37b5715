/*
 * Checks that the home screen's menu navigator opens QuestionsFlowActivity and that its web view
 * loads the FAQ page. The server only supplies the base URL set when the test class is built.
 * webView searches the view tree depth-first and returns the first WebView it finds.
 */
package questions

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.questions.presentation.QuestionsFlowActivity
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.settle
import support.until

/** The questions screen, opened by the menu's navigator from the home screen: the FAQ page in its web screen. */
@RunWith(RobolectricTestRunner::class)
class QuestionsTest {
    /**
     * The property is set while the field initialises, before any activity is built, so
     * BookingActivity's calls go to this server.
     */
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }

    @After
    fun stopServer() = server.close()

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun theMenusFaqEntryOpensTheQuestionsScreenOnTheFaqPage() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        settle()
        home.findViewById<View>(R.id.menu_button)!!.performClick()
        settle()
        // Drains every activity start queued so far, such as those from opening the menu, so the
        // next read returns the one that openFaqScreen causes.
        while (app.nextStartedActivity != null) Unit
        // Calls the navigator directly rather than tapping the FAQ entry.
        home.menuViewModel.navigator.openFaqScreen()
        val opened = app.nextStartedActivity
        assertEquals(QuestionsFlowActivity::class.java.name, opened.component?.className)

        val questions = Robolectric.buildActivity(QuestionsFlowActivity::class.java, opened).setup().get()
        // The web view can appear after setup, so until polls for it; its shadow records the last
        // URL it was told to load.
        val page = until { webView(questions.window.decorView) }
        assertEquals("https://lataxis.com/en/faq", shadowOf(page).lastLoadedUrl)
    }
}
