package app.lifecycle

import android.app.Activity
import android.os.Bundle

/**
 * Supplies empty final handlers for the paused and save-state callbacks, so subclasses implement
 * only the rest.
 */
abstract class ActivityLifecycleAdapter : app.lifecycle.ActivityLifecycleTracker {

    final override fun onActivityPaused(activity: Activity) {}

    final override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
}
