package app.menu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.NetworkCaller
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configuration.ConfigurationRepositoryImpl
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun stopServer() {
        server.close()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
    }

    @Test
    fun theMenuButtonOpensTheMenuWithItsItems() {
        // Promotion codes switched on, so the menu has a row to show.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to """{"isPromoCodeEnabled": true}"""))
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        settle()
        val menuButton = activity.findViewById<View>(R.id.menu_button)!!
        assertEquals("Menu", menuButton.contentDescription)
        // loadingState is the menu drawer's open flag (MenuBaseActivity).
        assertEquals(false, activity.menuViewModel.loadingState.value)
        val root = activity.window.decorView
        assertTrue(top(root, "Promo codes") >= root.height)

        menuButton.performClick()
        settle()
        assertEquals(true, activity.menuViewModel.loadingState.value)
        assertTrue(top(root, "Promo codes") < root.height)
        // Tips are off without settings, and a hidden item draws no row.
        assertEquals(-1f, top(root, "Tips"))
    }

    private fun settle() {
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Where the screen shows the row with [text]: past its bottom while the menu is closed. The screen is drawn
     * first, as Compose places a moved drawer when it draws.
     */
    private fun top(root: View, text: String): Float {
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return rows(root).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?.boundsInRoot?.top ?: -1f
    }

    private fun rows(view: View): List<SemanticsNode> = when {
        view is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
