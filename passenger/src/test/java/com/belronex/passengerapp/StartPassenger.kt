package com.belronex.passengerapp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.TokenStoreProvider
import app.network.NetworkCaller
import com.belronex.core.data.model.auth.Tokens
import deviceinfo.DeviceInfoStore
import storage.PreferencesLocalStore
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import presentation.BookingUiState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.concurrent.TimeUnit
import java.io.File

/**
 * The start of the passenger app under Robolectric: the manifest's PassengerAppApplication, with the
 * API stand-in on 127.0.0.1 as its server, then the launcher activity, BookingActivity. It prints
 * what the screen shows and saves it as target/passenger-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPassenger {
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var account: AccountEndpoints

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInPassengerApiServer()
            account = AccountEndpoints(server)
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is PassengerAppApplication)
        // A passenger signed in on this device, whose push token the messaging service delivered.
        account.signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
        val store = PreferencesLocalStore(application)
        val claims = android.util.Base64.encodeToString("{\"sub\":\"passenger-1\"}".toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP)
        TokenStoreProvider(store).storeTokens(Tokens("access", "e30.$claims.", "refresh"))
        store.set("PUSH_INSTALLATION_ID", "installation-1")
        store.set(DeviceInfoStore.PUSH_TOKEN, "push-1")
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        assertEquals(BookingActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(BookingActivity::class.java, Intent(launch)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        assertTrue(activity.findViewById<View>(R.id.consumer_map_view)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.bottom_sheet_container)!!.height > 0)
        // The view model's map request reached the map view (MapLoadedHandler), whose ready map the
        // booking classes took (MapReadyCallback); 2 s later the booking state shows the pickup
        // step in the sheet (BookingStateCollector).
        assertNotNull(activity.map)
        assertNotNull(activity.consumerController)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(BookingUiState.WRAP, BookingActivity.viewModelFor(activity).bookingStateFlow.value)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehaviour.state)
        // The map took the booking's map state (MapStateCollector): its settings, and no pickup yet.
        val map = activity.map!!
        assertFalse(map.isBuildingsEnabled)
        assertFalse(map.uiSettings.isCompassEnabled)
        // The initializers ran: the device is registered for the passenger's notifications (the
        // API's answer comes back on the main thread).
        for (i in 0 until 100) {
            if (account.devices().isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(mapOf("installation-1" to "push-1"), account.devices())
        // The passenger is onboarded (the API knows their name): the start stays on the home screen.
        assertTrue(generateSequence { shadowOf(application).nextStartedActivity }.none { it.component?.className?.endsWith("OnboardingActivity") == true })

        println("passenger shows:\n" + screenText(root).joinToString("\n"))
        println("the map's camera: ${map.cameraPosition}; its markers: ${map.markers.map { it.title to it.position }}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/passenger-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("passenger screen saved in " + png.path)
    }

    /** The views with an id or a text, one a line, indented by depth, and the Compose semantics texts. */
    private fun screenText(view: View, depth: Int = 0): List<String> {
        val lines = mutableListOf<String>()
        if (!view.isShown) return lines
        val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        if (name != null || text != null) {
            lines += "  ".repeat(depth) + listOfNotNull(name, text?.let { "\"$it\"" }).joinToString(" ") +
                " (${view.javaClass.simpleName} ${view.width}x${view.height})"
        }
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1, lines)
        if (view is ViewGroup) for (i in 0 until view.childCount) lines += screenText(view.getChildAt(i), depth + 1)
        return lines
    }

    private fun semantics(node: SemanticsNode, depth: Int, lines: MutableList<String>) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (texts.isNotEmpty()) lines += "  ".repeat(depth) + texts.joinToString(" ") { "\"$it\"" }
        node.children.forEach { semantics(it, depth + 1, lines) }
    }
}
