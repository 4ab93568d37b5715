package app.menu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opening the menu from the home screen, as the program starts it. */
@RunWith(RobolectricTestRunner::class)
class OpenMenuTest {
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }

    @After
    fun stopServer() = server.close()

    @Test
    fun theMenuButtonOpensTheMenuWithItsItems() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        settle()
        val menuButton = activity.findViewById<View>(R.id.menu_button)!!
        assertEquals("Menu", menuButton.contentDescription)
        // loadingState is the menu drawer's open flag (MenuBaseActivity).
        assertEquals(false, activity.menuViewModel.loadingState.value)

        menuButton.performClick()
        settle()
        assertEquals(true, activity.menuViewModel.loadingState.value)
        assertEquals(listOf("Promo codes"), texts(activity.window.decorView).filter { it == "Promo codes" || it == "Tips" })
    }

    private fun settle() {
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The texts the screen's Compose views show. */
    private fun texts(view: View): List<String> = when {
        view is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { all(it) }
}
