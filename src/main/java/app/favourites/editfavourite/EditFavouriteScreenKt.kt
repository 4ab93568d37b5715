/*
 * Draws the edit favourite screen in Compose. EditFavouriteScreen reads toolbar and button state
 * from the view model's LiveData and the two input models from its Compose state, then hands them
 * to EditFavouriteScaffold, which wraps EditFavouriteBody in a toolbar scaffold. The body stacks
 * an editable field, a helper-text field, a spacer and an action text button in a padded column. A
 * change to any of those four sources triggers recomposition.
 */
package app.favourites.editfavourite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.ui.ActionTextButton
import app.ui.FormInputTextFieldWithAction
import app.ui.FormInputWithHelperText
import app.ui.ToolbarScaffold
import app.theme.AppDimens
import app.theme.LocalAppColorScheme
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel

/**
 * @param toolbarState The toolbar UI model
 * @param uiState The editable input UI model
 */
@Composable
fun EditFavouriteScaffold(toolbarState: ToolbarModel, uiState: CouponInputModel, secondState: CouponInputModel, nameState: ButtonState) {
    // Loading and empty states are fixed off here, so the content is always shown.
    ToolbarScaffold(
        isLoading = false,
        showContent = true,
        showEmptyState = false,
        toolbar = toolbarState
    ) {
        EditFavouriteBody(
                uiState,
                secondState,
                nameState
            )
    }
}

@Composable
fun EditFavouriteScreen(viewModel: EditFavouriteViewModel) {
    // Until each LiveData holds a value, a default toolbar model and a button with empty text are
    // used instead.
    val toolbar by viewModel.screenState.observeAsState(ToolbarModel())
    val nameFieldState by viewModel.nameFieldState.observeAsState(ButtonState(text = ""))
    // These are Compose states, so reading .value below subscribes this composable to their
    // changes.
    val uiState = viewModel.editableState
    val secondState = viewModel.originalState

    EditFavouriteScaffold(
        toolbar,
        uiState.value,
        secondState.value,
        nameFieldState,
    )
}

@Composable
fun EditFavouriteBody(uiState: CouponInputModel, secondState: CouponInputModel, nameFieldState: ButtonState) {
    Column(
        Modifier
            .padding(AppDimens.dimen21, 0.dp, AppDimens.dimen21, AppDimens.dimen21)
    ) {
        // Only this first field is editable and starts focused, while the second input model goes
        // to the helper-text field below.
        FormInputTextFieldWithAction(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppDimens.dimen62),
            hasFocus = true,
            model = uiState,
            focusRequester = FocusRequester(),
            nextFocusRequester = FocusRequester()
        )

        FormInputWithHelperText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppDimens.dimen62),
            inputModel = secondState
        )

        Spacer(modifier = Modifier.height(AppDimens.dimen62))

        // The button text and the icon share the colorSlot13 colour from the current scheme.
        ActionTextButton(
            modifier = Modifier
                .fillMaxWidth(),
            button = nameFieldState,
            textFontColor = LocalAppColorScheme.current.colorSlot13,
            iconTint = LocalAppColorScheme.current.colorSlot13
        )
    }
}
