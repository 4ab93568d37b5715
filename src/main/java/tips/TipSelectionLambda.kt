/*
 * Keyboard action handler that presses the tip selection button, so an IME action behaves like
 * tapping it. The action scope is ignored.
 */
package tips

import androidx.compose.foundation.text.KeyboardActionScope
import app.deliveryorder.model.ButtonState

class TipSelectionLambda(
    private val tipSelectionState: ButtonState
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(scope: KeyboardActionScope) {
        tipSelectionState.onClick()
    }
}
