/*
 * Builds the submit button state from the reason buttons. The button is enabled only when at least
 * one item is selected, and its click runs onCancellationReasonSubmitted. For example, three
 * buttons with none selected give a disabled button.
 */
package app.cancellationreason

import app.deliveryorder.model.ButtonState
import app.ui.components.SelectableButtonModel
import app.cancellation.CancellationReason
import app.resources.string
import com.ralvirex.taxibooker.lataxis.newcastle.R

class ItemsToSubmitMenuMapper(
    private val viewModel: CancellationReasonListViewModel,
) : (List<SelectableButtonModel<CancellationReason>>) -> ButtonState {
    override fun invoke(list: List<SelectableButtonModel<CancellationReason>>): ButtonState =
        ButtonState(
            text = viewModel.string(R.string.generic_menu_submit),
            enabled = list.find { it.isSelected } != null,
            onClick = viewModel::onCancellationReasonSubmitted,
        )
}
