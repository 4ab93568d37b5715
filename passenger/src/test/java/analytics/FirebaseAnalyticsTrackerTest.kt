/*
 * Tracks a login-viewed event through the delegating use case into a real FirebaseAnalytics
 * instance. The test then reads the single Robolectric log entry under a tag built from the
 * event's name, and checks that it holds the event's action name, its screen and its source.
 */
package analytics

import analytics.events.LoginViewedEvent
import app.analytics.DelegatingAnalyticsEventUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FirebaseAnalyticsTrackerTest {
    @Test
    fun anEventReachesFirebaseWithItsNameAndScreen() {
        val tracker = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))
        runBlocking { DelegatingAnalyticsEventUseCase(tracker).track(LoginViewedEvent) }

        // single() also fails the test unless exactly one entry was logged under that tag.
        val logged = ShadowLog.getLogsForTag("FIREBASE : LoginViewedEvent").single().msg
        assertTrue(logged, logged.contains("action_name=login_viewed"))
        assertTrue(logged, logged.contains("screen_name=login"))
        assertTrue(logged, logged.contains("source=frontend"))
    }
}
