package tips

import app.lifecycle.ActivityLifecycleTracker
import com.belronex.passengerapp.presentation.screens.tips.presentation.TipsActivity

/** Where the menu's tips screen goes once done: its default tip saved, the tips screen closes. */
class TipHandlerImpl(private val activityTracker: ActivityLifecycleTracker) {
    fun onDismissDefaultTip() {
        (activityTracker.currentActivity as? TipsActivity)?.let { it.runOnUiThread { it.finish() } }
    }
}
