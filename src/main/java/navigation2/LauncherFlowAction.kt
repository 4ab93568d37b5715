/*
 * Serves as a no-argument callback that only tracks the secondary-action analytics event on a new
 * IO coroutine; it neither finishes an activity nor opens a url.
 */
package navigation2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LauncherFlowAction(private val coordinator: DeprecationNavigatorRef) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch {
            coordinator.analytics.track(DeprecationNoticeSecondaryActionEvent)
        }
    }
}
