/*
 * Draws a language picker screen from LiveData streams on the view model. The screen observes the
 * items, the loading flag, the toolbar and the save button. Based on the loading flag, it shows
 * either a spinner or the list. The list draws one radio row per selectable cell, with a primary
 * button under it.
 */
package communication.language

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel
import app.theme.AppDimens
import app.ui.HorizontalDividerPanel
import app.ui.Cell
import app.ui.LoadingIndicator
import app.ui.PrimaryButton
import app.ui.RadioBox
import app.ui.SelectableCell
import app.ui.ToolbarHeader
import app.ui.components.CellModel
import app.ui.components.SelectableCellModel

@Composable
fun CommunicationLanguageScreen(
    viewModel: UserCommunicationLanguageViewModel
) {
    // The empty-list default lets the list draw with no rows before the first emission.
    val languageItems by viewModel.languageItemsLiveData.observeAsState(emptyList())
    // This has no initial value, so it stays null until the first emission, which is the null case
    // the when below has to handle.
    val isLoading by viewModel.stateOneVisible.observeAsState()
    // Until the first emission, a default ToolbarModel and a button with empty text are shown.
    val toolbar by viewModel.toolbarLiveData.observeAsState(ToolbarModel())
    val saveBtnModel by viewModel.saveButtonLiveData.observeAsState(ButtonState(""))

    HorizontalDividerPanel {
        Column {
            Spacer(modifier = Modifier.height(AppDimens.topSpacing))
            ToolbarHeader(toolbarModel = toolbar)

            // Only an explicit true shows the spinner, and only an explicit false shows the list.
            when (isLoading) {
                true -> {
                    LoadingIndicator()
                }

                false -> {
                    CommunicationLanguageList(
                        list = languageItems,
                        buttonState = saveBtnModel
                    )
                }

                // nothing is shown until the loading state is known
                else -> {
                }
            }
        }
    }
}


@Composable
fun CommunicationLanguageList(
    list: List<SelectableCellModel<CommunicationLanguageItemModel>>,
    buttonState: ButtonState
) {
    // The list state is remembered, so the scroll position survives recomposition.
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier.padding(vertical = AppDimens.defaultPadding)
    ) {
        // With weight 1f, the list fills the height left after the button is measured, so a long
        // list scrolls while the button stays in view.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState
        ) {
            // Each row passes the same cell model to the text cell and the radio box, and a tap
            // calls that cell's onClick with the cell's current selection.
            items(list) { cell ->
                SelectableCell(
                    modifier = Modifier.padding(horizontal = AppDimens.defaultPadding).wrapContentHeight(),
                    content = {
                        Cell(modifier = it, model = CellModel(title = cell.text))
                    },
                    endContent = {
                        RadioBox(modifier = it, model = cell)
                    },
                    onClick = { cell.onClick(cell.selection) }
                )
            }
        }

        // The button sits outside the LazyColumn, so it never scrolls away with the rows.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.defaultPadding),
            buttonState = buttonState
        )
    }
}
