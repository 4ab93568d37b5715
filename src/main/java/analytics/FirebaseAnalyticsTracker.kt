/*
 * Sends analytics events to Firebase Analytics. Each event becomes a Bundle holding a fixed
 * source, the action name, the screen name, the error code and the event's parameters. The bundle
 * is written to the debug log and then logged to Firebase under the action name. The class can
 * also set the Firebase user id from a user and reset the analytics data that was collected.
 */
package analytics

import user.User2
import android.os.Bundle
import app.logging.Logging
import com.google.firebase.analytics.FirebaseAnalytics
import util.logTag

class FirebaseAnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker, id.AnalyticsSender {

    override fun track(event: AnalyticsEvent) {
        val bundle = Bundle()
        // The fixed fields are put before the parameters, so a parameter with the same key, such
        // as "screen_name", overwrites the fixed value.
        bundle.putString("source", "frontend")
        bundle.putString("action_name", event.actionName)
        bundle.putString("screen_name", event.screenName)
        bundle.putString("error_code", event.errorCode)
        event.params?.let { params ->
            params.values.forEach {
                // Null values and types not listed here, such as Float, are skipped. A
                // BookingParams with bookingId null therefore sends no booking_id key at all.
                when (val value = it.value) {
                    is Int -> bundle.putInt(it.key, value)
                    is IntArray -> bundle.putIntArray(it.key, value)
                    is Long -> bundle.putLong(it.key, value)
                    is LongArray -> bundle.putLongArray(it.key, value)
                    is Double -> bundle.putDouble(it.key, value)
                    is DoubleArray -> bundle.putDoubleArray(it.key, value)
                    is Boolean -> bundle.putBoolean(it.key, value)
                    is BooleanArray -> bundle.putBooleanArray(it.key, value)
                    is String -> bundle.putString(it.key, value)
                }
            }
        }
        Logging.loggingState.debug("FIREBASE : ${event.logTag()}", bundle.toString())
        firebaseAnalytics.logEvent(event.actionName, bundle)
    }

    // Sets the analytics user id from the given user.
    override fun trackError(user2: User2?) {
        // A null user passes a null id, which clears the user id in Firebase.
        firebaseAnalytics.setUserId(user2?.id)
    }

    /** Forgets the analytics data and the app instance id gathered for the user who was signed in. */
    override fun clearContext() {
        firebaseAnalytics.resetAnalyticsData()
    }
}
