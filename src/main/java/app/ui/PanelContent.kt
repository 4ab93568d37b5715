/*
 * Holds every argument of one ButtonStateContent call so that the call can be repeated later with
 * identical inputs; only the composer comes from the caller.
 */
package app.ui

import app.deliveryorder.model.ButtonState
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

// Restarts the button state content with the captured arguments.
class PanelContent(
    private val state: ButtonState,
    private val durationMillis: Long,
    private val enterStyle: TextStyle,
    private val exitStyle: TextStyle,
    private val visible: Boolean,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        // Sets bit 0 of changedFlags and does not use the caller's i.
        ButtonStateContent(
            state,
            durationMillis,
            enterStyle,
            exitStyle,
            visible,
            composer,
            a10.c_2.A0(changedFlags or 1)
        )
    }
}
