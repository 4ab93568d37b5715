package app.pushpermission

import analytics.FirebaseAnalyticsTracker
import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.di.Provider
import app.di2.DismissNotificationsPermissionPromptAdapter
import app.di2.GoToNotificationSettingsAdapter
import app.intent.SearchScreen
import app.network.NetworkCaller
import app.permission.NotificationPermissionRequester
import app.permission2.PermissionHandler
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Asking for the notification permission: the prompt over the home screen, as the program starts it.
 * Nothing in the program opens it yet through the screen coordinator that shows and closes it
 * (navigation2.ElnoViaCoordinatorImpl): the pending ride tracking's view model asks for it in its load(),
 * which its screen does not call yet (the booking graph's prompt destination is a classless dialog, the
 * prompt a plain fragment), so a recorder of the coordinator's calls stands in for it.
 */
@RunWith(RobolectricTestRunner::class)
class PushPermissionPromptTest {
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }
    private val coordinatorCalls = mutableListOf<String>()
    private val coordinator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchScreen::class.java)) { _, method, _ ->
        coordinatorCalls += method.name
        null
    } as SearchScreen

    @After
    fun stopServer() = server.close()

    @Test
    fun allowAsksAndroidForTheNotificationPermissionAndLaterOnlyClosesThePrompt() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val application = activity.application as PassengerAppApplication
        val permissions = PermissionHandler(activity)
        val viewModel = DefaultPushPermissionViewModel(
            application, NotificationPermissionRequester(permissions), permissions,
            TrackElnoViaAnalyticsEventUseCaseImpl(application.bookingLocalStore, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(application))),
            DismissNotificationsPermissionPromptAdapter(coordinator), GoToNotificationSettingsAdapter(coordinator),
        )
        val prompt = PushPermissionFragment().apply { viewModelFactory = Provider { viewModel } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, prompt).commitNow()
        settle()
        assertEquals(1, tracked("SearchDriverPushNotificationPermissionViewedEvent"))

        click(activity.window.decorView, "Allow")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(2222, request.requestCode)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        assertEquals(listOf("dismissNotificationsPermissionPrompt"), coordinatorCalls)

        click(activity.window.decorView, "Later")
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        assertEquals(listOf("dismissNotificationsPermissionPrompt", "dismissNotificationsPermissionPrompt"), coordinatorCalls)
        assertEquals(1, tracked("SearchDriverPushNotificationPermissionLaterSelectedEvent"))
    }

    private fun click(root: View, text: String) {
        val button = nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** How often the event reached analytics, which the view model tells in the background. */
    private fun tracked(event: String): Int {
        for (i in 0 until 100) if (ShadowLog.getLogsForTag("FIREBASE : $event").isEmpty()) Thread.sleep(20)
        return ShadowLog.getLogsForTag("FIREBASE : $event").size
    }

    private fun settle() {
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun nodes(view: View): List<SemanticsNode> = when {
        view is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
