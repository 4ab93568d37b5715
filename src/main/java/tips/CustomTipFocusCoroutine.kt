/*
 * Suspend block that waits 200 ms and then asks the focus requester for focus. If the coroutine is
 * cancelled during the delay, focus is never requested.
 */
package tips

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CustomTipFocusCoroutine(
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        focusRequester.requestFocus()
    }
}
