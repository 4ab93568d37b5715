/*
 * Shows a dialog where the user types a custom tip, with the currency code from a view model's
 * state shown before the text. The outer composable reads that state and passes only the code
 * down, so the content composable needs no view model. The typed text stays in local state and
 * reaches setValue only from the keyboard's Done action or the save button. On first composition
 * the content focuses the field and opens the keyboard.
 */
package tipinput.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.screens.dalleLorTrip.components.customtiminputdialogviewmodel.CustomTipInputDialogViewModel
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.PrimaryButton as AppButton
import app.deliveryorder.model.ButtonState as ButtonModel
import kotlinx.coroutines.delay

@Composable
fun CustomTipInputDialog(
    value: String,
    setShowDialog: (Boolean) -> Unit,
    setValue: (String) -> Unit
) {
    val viewModel: CustomTipInputDialogViewModel = viewModel()
    // collectAsState subscribes to the state, so a new currency code recomposes the dialog.
    val currencyCode = viewModel.state.collectAsState().value.currencyCode

    CustomTipInputDialogContent(
        value = value,
        setShowDialog = setShowDialog,
        setValue = setValue,
        currencyCode = currencyCode
    )
}

@Composable
fun CustomTipInputDialogContent(
    value: String,
    setShowDialog: (Boolean) -> Unit,
    setValue: (String) -> Unit,
    currencyCode: String
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardContorller = LocalSoftwareKeyboardController.current
    // Seeded from value only on first composition. Because remember has no key, a later change to
    // value is ignored while the dialog stays in composition. User edits survive recompositions.
    var tipValue: String by remember { mutableStateOf(value) }

    // Dismissing, for example by tapping outside or pressing back, only reports false. Whatever
    // was typed is dropped without calling setValue.
    Dialog(onDismissRequest = { setShowDialog(false) }) {
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .background(
                    color = MaterialTheme.colors.surface
                )
                .padding(AppDimens.dimen62),
            contentAlignment = Alignment.Center,
        ) {
            Column {
                // dialog title
                Text(
                    text =
                        stringResource(
                            id = R.string.elnoVia_screen_custom_tip_title
                        ),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTheme.typography.heading3,
                )
                Spacer(modifier = Modifier.height(AppDimens.dimen62))

                TextField(
                    value = tipValue,
                    onValueChange = { tipValue = it },
                    modifier = Modifier.focusRequester(focusRequester),
                    textStyle = AppTheme.typography.heading4.copy(color = MaterialTheme.colors.onSurface),
                    placeholder = TipInputComposables.textFieldContent, // shows the label while the input is empty
                    leadingIcon = { Text(text = currencyCode) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { setValue(tipValue) }),
                )
                Spacer(modifier = Modifier.height(AppDimens.dimen62))

                AppButton(
                    Modifier.fillMaxWidth(),
                    ButtonModel(
                        text = stringResource(R.string.generic_save),
                        onClick = { setValue(tipValue) },
                    ),
                )
            }
        }
    }

    // Keyed on Unit, so it runs once when the content enters composition and not on
    // recompositions. Effects run after the composition is applied, so the field already has its
    // focus requester attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        // Waits 100 ms after requesting focus before asking for the keyboard. The controller is
        // nullable, so without one no keyboard is requested.
        delay(100L)
        keyboardContorller?.show()
    }
}
