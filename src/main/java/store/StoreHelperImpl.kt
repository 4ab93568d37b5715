package store

import androidx.lifecycle.withResumed
import app.lifecycle.ActivityLifecycleTracker

/** The store opens over the screen the user sees: waits until the current activity is resumed (not at all without one). */
class StoreHelperImpl(private val activityHolder: ActivityLifecycleTracker) : StoreHelper {
    override suspend fun awaitStore() {
        activityHolder.currentActivity?.lifecycle?.withResumed { }
    }
}
