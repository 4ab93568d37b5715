package state

import androidx.core.content.IntentCompat
import app.lifecycle.CurrentActivityTracker
import app.model2.UiAction
import result.DataResult

/**
 * Reads the navigation params that the flow launchers put in the launched screen's intent
 * (EXTRA_NAVIGATION_PARAMS); a screen launched without them gets an error.
 */
class StateSourceImpl(private val activityTracker: CurrentActivityTracker) : StateSource {
    override fun observeState(): DataResult<UiAction> {
        val intent = activityTracker.currentActivity?.intent ?: return DataResult.Error()
        val action = IntentCompat.getParcelableExtra(intent, "EXTRA_NAVIGATION_PARAMS", UiAction::class.java)
        return if (action != null) DataResult.Success(action) else DataResult.Error()
    }
}
