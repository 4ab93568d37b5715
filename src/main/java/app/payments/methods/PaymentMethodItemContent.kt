/*
 * Renders one row of the lazy payment method list by position through RenderModel, with horizontal
 * padding. A long press fills shared state: a list of two actions, a header taken from the row's
 * content description, and a Boolean flag that is set to true. The first action only sets that
 * flag back to false, and the second runs the cell's onLongPress. Row actions are disabled while
 * isBottomSheetScrollable is true.
 */
package app.payments.methods

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import app.ui.CustomBottomSheetAction
import app.ui.RenderModel

class PaymentMethodItemContent(
    private val items: List<ListItemModel>,
    private val isBottomSheetScrollable: Boolean,
    private val textTint: String,
    private val secondaryActionText: String,
    private val selectedItemId: MutableState<Boolean>,
    private val actionsList: MutableState<List<CustomBottomSheetAction>>,
    private val bottomSheetHeader: MutableState<String>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        itemScope: LazyItemScope,
        position: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The position must be within items, because an out-of-range index throws.
        val item = items[position]
        // The long-press handler assumes the row is a PaymentMethodItemModel, since both the
        // second action and the header cast it. Commas are stripped from the header text, so
        // "Card, 1234" becomes "Card 1234".
        RenderModel(
            modifier = Modifier.padding(horizontal = AppDimens.dimen21),
            item = item,
            actionsDisabled = isBottomSheetScrollable,
            position = position,
            onLongClicked = {
                actionsList.value = listOf(
                    CustomBottomSheetAction(
                        text = textTint,
                        leading = false,
                        onClick = {
                            selectedItemId.value = false
                        },
                    ),
                    CustomBottomSheetAction(
                        text = secondaryActionText,
                        leading = true,
                        onClick = {
                            (item as PaymentMethodItemModel).cellModel.onLongPress?.invoke()
                        },
                    ),
                )
                selectedItemId.value = true
                bottomSheetHeader.value = (item as PaymentMethodItemModel).cellModel.contentDescription.toString()
                    .replace(",", "")
            },
            composer = composer,
        )
    }
}
