/*
 * Calls ButtonStatePanel again with the modifier, live data and flags captured when the object was
 * built, so a later call repeats the original arguments.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.deliveryorder.model.ButtonState

// Restarts the button state panel with the captured modifier and data.
class ModifiedLiveDataContent(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val liveData: androidx.lifecycle.m0_2<ButtonState>
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        // Ignores i and sets bit 0 of the captured changedFlags before passing it to a10.c_2.A0.
        ButtonStatePanel(
            a10.c_2.A0(changedFlags or 1),
            defaultFlags,
            composer,
            modifier,
            liveData
        )
    }
}
