/*
 * Calls CustomTipEntrySection with the button state, text value and callback captured at
 * construction.
 */
package tips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue
import app.deliveryorder.model.ButtonState

class CustomTipSectionLambda(
    private val tipState: ButtonState,
    private val tipFormState: TextFieldValue,
    private val onTipChanged: Function1<String, Unit>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored. updateChangedFlags receives the stored flags with bit 0
        // set, which Compose treats as a forced call, so the section is not skipped.
        CustomTipEntrySection(tipState, tipFormState, onTipChanged, composer, updateChangedFlags(changedFlags or 1))
    }
}
