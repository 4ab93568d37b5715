/*
 * Calls TipsBottomSheet with the nine values captured at construction, in the same order.
 */
package tips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel
import tipmodel.TipOption

/**
 * The three booleans are passed positionally, so swapping isEnabled, isSelected or isVisible here
 * or at the call site still compiles but changes the sheet's behaviour.
 */
class TipScreenLambda(
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val isVisible: Boolean,
    private val tipConfig: ToolbarModel,
    private val tipItems: List<TipOption>,
    private val tipSelectionState: ButtonState,
    private val tipFormState: TextFieldValue,
    private val onTipChanged: Function1<String, Unit>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Only the stored changedFlags, with bit 0 set via updateChangedFlags, reach the bottom sheet.
     * The flags passed to invoke are dropped, so change tracking for the arguments rests entirely
     * on the captured value.
     */
    override fun invoke(composer: Composer, flags: Int) {
        TipsBottomSheet(
            isEnabled,
            isSelected,
            isVisible,
            tipConfig,
            tipItems,
            tipSelectionState,
            tipFormState,
            onTipChanged,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
