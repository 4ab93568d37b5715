/*
 * Renders the free-text cancellation reason form inside the app's themed surface: a heading, a
 * description, a multi-line input and a confirm button. The public entry point reads two pieces of
 * view model state and passes them to a private layout that keeps no state of its own. The input
 * model is a Compose MutableState and the button state is a LiveData. Typing goes back through the
 * input model's own callback, and clicks go through the ButtonState's onClick, so this file holds
 * no form logic.
 */
package app.cancellationreason

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.AppThemeSurface
import app.ui.PrimaryButton
import app.ui.InputField

import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun CancellationReasonScreen(viewModel: CustomCancellationReasonViewModel) {
    // observeAsState needs an initial value; until buttonState emits, the button shows empty text
    // and a click does nothing.
    val buttonState by viewModel.buttonState.observeAsState(ButtonState(text = "", onClick = {}))
    AppThemeSurface {
        // Reading .value during composition subscribes this scope, so each keystroke that replaces
        // the input model recomposes the content with the new text.
        CancellationReasonContent(viewModel.otherReasonState.value, buttonState)
    }
}

@Composable
private fun CancellationReasonContent(inputState: CouponInputModel, buttonState: ButtonState) {
    // remember keeps one FocusRequester across recompositions, so the input field keeps the same
    // focus handle.
    val focusRequester = remember { FocusRequester() }
    Column(modifier = Modifier.padding(AppDimens.dimen21)) {
        Text(
            text = stringResource(id = R.string.cancellation_option_other_why),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            style = AppTheme.typography.heading4
        )
        Spacer(modifier = Modifier.height(AppDimens.dimen60))
        Text(
            text = stringResource(id = R.string.cancellation_option_other_description),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            style = AppTheme.typography.bodyText
        )
        Spacer(modifier = Modifier.height(AppDimens.dimen63))
        // The minimum height of 128 dp gives room for several lines of text, since the model
        // allows up to 300 characters.
        InputField(
            inputFieldModel = inputState,
            modifier = Modifier.defaultMinSize(minHeight = 128.dp).fillMaxWidth(),
            focusRequester = focusRequester
        )
        Spacer(modifier = Modifier.height(AppDimens.dimen63))
        // The button's text, loading look and click handler all come from the ButtonState, so this
        // layout has no submit logic.
        PrimaryButton(modifier = Modifier.fillMaxWidth(), buttonState = buttonState)
    }
}
