/*
 * Serves as a no-argument callback that starts a new IO coroutine, tracks the primary-action
 * analytics event, finishes the activity and then opens the url through the coordinator's browser,
 * in that order.
 */
package navigation2

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeprecationNoticeAction(
    private val activity: AppCompatActivity,
    private val coordinator: DeprecationNavigatorRef,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        // The new scope has no parent job, so the launched work is not cancelled when the activity
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            coordinator.analytics.track(DeprecationNoticePrimaryActionEvent)
            activity.finish()
            coordinator.browser.launch(url)
        }
    }
}
