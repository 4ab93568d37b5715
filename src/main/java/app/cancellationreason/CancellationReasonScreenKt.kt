/*
 * Draws the cancellation-reason sheet from the view model's LiveData. The reason list and the
 * submit button state are observed as Compose state and passed to a stateless list composable
 * inside AppTheme, so the screen recomposes whenever either one emits. The list shows a
 * confirmation prompt and a description, then one SelectableButton per item in list order, then
 * the submit PrimaryButton at the bottom.
 */
package app.cancellationreason

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cancellation.CancellationReason
import app.deliveryorder.model.ButtonState
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.PrimaryButton
import app.ui.components.SelectableButton
import app.ui.components.SelectableButtonModel
import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun CancellationReasonScreen(viewModel: CancellationReasonListViewModel) {
    // Starts empty, so no reason buttons appear until the view model posts its first list.
    val items by viewModel.itemsLiveData.observeAsState(emptyList())
    // submitMenuState is mapped from itemsLiveData and emits only after that has a value. Until
    // the first list arrives, the button shows this placeholder with empty text and a click that
    // does nothing.
    val submitMenuState by viewModel.submitMenuState.observeAsState(
        ButtonState(
            text = "",
            onClick = {},
        )
    )
    AppTheme {
        CancellationReasonList(
            items = items,
            submitButton = submitMenuState,
        )
    }
}

@Composable
fun CancellationReasonList(
    items: List<SelectableButtonModel<CancellationReason>>,
    submitButton: ButtonState,
) {
    Column(
        modifier = Modifier
            .padding(AppDimens.dimen21)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimens.dimen60)
        ) {
            Text(
                text = stringResource(R.string.elnoVia_dialog_text_cancelConfirmation),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.colorSlot01,
                style = AppTheme.typography.bodyText,
            )
            Spacer(modifier = Modifier.height(AppDimens.dimen60))
            Text(
                text = stringResource(R.string.cancellation_option_description),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.colorSlot01,
                style = AppTheme.typography.caption1,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimens.dimen62),
            verticalArrangement = Arrangement.spacedBy(AppDimens.dimen62)
        ) {
            // Each model already carries its selected flag and the handler built by the view
            // model, so this column holds no selection logic.
            items.forEach {
                SelectableButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonModel = it
                )
            }
        }
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            buttonState = submitButton
        )
    }
}
