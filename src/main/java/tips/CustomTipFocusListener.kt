/*
 * Focus listener that launches a coroutine on the given scope each time the field becomes focused.
 * After 200 ms, that coroutine scrolls the field into view.
 */
package tips

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomTipFocusListener(
    private val scope: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        // Losing focus does nothing. Every focused event starts its own coroutine.
        if (focusState.isFocused) {
            scope.launch {
                delay(200L)
                // A null rectangle asks for the requester's whole bounds to be shown.
                bringIntoViewRequester.bringIntoView(null)
            }
        }
    }
}
