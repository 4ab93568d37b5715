/*
 * Renders the notes-to-driver screen from NotesViewModel state. The toolbar model and three
 * visibility flags feed ToolbarScaffold, and the Compose notes model feeds a single input field
 * inside it. Each LiveData is observed with a default, so the first frame shows an empty
 * ToolbarModel and false flags until the view model emits.
 */
package lanrenex

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.InputField
import app.ui.ToolbarScaffold
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun LanreNexScreen(notesViewModel: NotesViewModel) {
    // Stays at the default ToolbarModel until updateNotes first posts a titled one.
    val screenState by notesViewModel.screenState.observeAsState(ToolbarModel())
    val showState2 by notesViewModel.stateTwoVisible.observeAsState(false)
    val showState1 by notesViewModel.isEnabled.observeAsState(false)
    val showState0 by notesViewModel.stateOneVisible.observeAsState(false)
    // Reading the MutableState through the delegate recomposes the field whenever updateNotes
    // replaces the model.
    val notesState by notesViewModel.notesState

    AppTheme {
        ToolbarScaffold(
            isLoading = showState2,
            showContent = showState1,
            showEmptyState = showState0,
            toolbar = screenState
        ) {
            NotesContent(state = notesState)
        }
    }
}

@Composable
private fun NotesContent(state: CouponInputModel) {
    // Passing the constructor reference keeps one FocusRequester for the field across
    // recompositions.
    val focusRequester = remember(::FocusRequester)
    InputField(
        inputFieldModel = state,
        modifier = Modifier
            .padding(all = AppDimens.dimen21)
            .wrapContentHeight()
            .fillMaxWidth(),
        focusRequester = focusRequester
    )
}
