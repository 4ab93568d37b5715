/*
 * Implements the navigation flow by ignoring incoming UI actions and running the injected
 * navigation action with a null argument when asked. Finishing closes the current activity's
 * affinity group.
 */
package app.navigation2

import android.app.Activity
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import navigationaction.NavigationAction

class NavigationFlowImpl(
    private val activityProvider: ActivityLifecycleTracker,
    action: NavigationAction
) : NavigationFlow {
    private val action: suspend (UiAction?) -> Unit = action

    // Actions are ignored by this flow.
    override suspend fun handleAction(uiAction: UiAction?) {
    }

    override suspend fun runSuspendAction() {
        action(null)
    }

    override fun finishTask() {
        try {
            activityProvider.currentActivity?.finishAffinity()
        } catch (ex: IllegalStateException) {
            activityProvider.currentActivity?.setResult(Activity.RESULT_CANCELED)
            activityProvider.currentActivity?.finishAffinity()
        }
    }
}
