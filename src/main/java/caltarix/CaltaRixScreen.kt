/*
 * Renders the flight tracker form in three layers: CaltaRixScreen turns the view model's LiveData
 * and Compose state into plain values, CaltaRixScaffold places them in a toolbar scaffold, and
 * CaltaRixForm lays out four fields above a bottom button. Edits flow back only through the
 * callbacks inside each CouponInputModel and ButtonState, and new values recompose the tree. The
 * keyboard's Next action moves focus from airline to flight number, then to terminal, then to the
 * button; the time picker is not in that chain.
 */
package caltarix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.modifier.inputRow
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.PrimaryButton
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.ui.FormInputField
import app.ui.FormPickerField
import app.deliveryorder.model.ToolbarModel
import app.ui.ToolbarScaffold

@Composable
fun CaltaRixScreen(
    viewModel: CaltaRixViewModel
) {
    // The default ToolbarModel gives the first composition a value before the LiveData has
    // emitted.
    val toolbarState by viewModel.toolbarModel.observeAsState(ToolbarModel())
    // The four inputs are Compose State, so the fragment's assignments to their value recompose
    // this screen.
    val airlineInput by viewModel.airlineInput
    val flightInput by viewModel.flightNumberInput
    val timeInput by viewModel.arrivalTimeInput
    val terminalInput by viewModel.terminalInput
    // Until the LiveData emits, the button gets an empty onClick, so pressing it does nothing.
    val ctaState by viewModel.ctaButtonState.observeAsState(ButtonState(onClick = {}))
    AppTheme {
        CaltaRixScaffold(
            toolbarState,
            airlineInput,
            flightInput,
            timeInput,
            terminalInput,
            ctaState
        )
    }
}

@Composable
fun CaltaRixScaffold(
    toolbarState: ToolbarModel,
    airlineInput: CouponInputModel,
    flightInput: CouponInputModel,
    timeInput: CouponInputModel,
    terminalInput: CouponInputModel,
    ctaState: ButtonState
) {
    // All three flags are constant false, so the scaffold always shows the form content.
    ToolbarScaffold(
        showLoading = false,
        showError = false,
        showEmpty = false,
        toolbarModel = toolbarState
    ) {
        CaltaRixForm(
            airlineInput = airlineInput,
            flightInput = flightInput,
            timeInput = timeInput,
            terminalInput = terminalInput,
            ctaState = ctaState
        )
    }
}

@Composable
fun CaltaRixForm(
    airlineInput: CouponInputModel,
    flightInput: CouponInputModel,
    timeInput: CouponInputModel,
    terminalInput: CouponInputModel,
    ctaState: ButtonState
) {
    // remember keeps the same FocusRequester across recompositions; new instances would break the
    // links passed as requestFocus and onKeyboardNextPress.
    val airlineFocus = remember { FocusRequester() }
    val flightNumberFocus = remember { FocusRequester() }
    // Despite its name, this requester is attached to the terminal field, not the time picker.
    val timeNumberFocus = remember { FocusRequester() }
    val terminalFocus = remember { FocusRequester() }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(AppDimens.screenPadding)
    ) {
        val (formRef, ctaRef) = createRefs()
        // Airline and flight information
        Column(
            modifier = Modifier
                // The form takes the space above the button and scrolls within it
                .constrainAs(formRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(ctaRef.top)
                    // fillToConstraints sets the column height to the space between the parent top
                    // and the button top, which gives verticalScroll a bounded height; the form
                    // scrolls under the button instead of pushing it off screen.
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState())
        ) {
            FormInputField(
                modifier = Modifier
                    .padding(bottom = AppDimens.inputSpacing),
                showKeyboardOnFocus = true,
                couponInfo = airlineInput,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                requestFocus = airlineFocus,
                onKeyboardNextPress = flightNumberFocus,
            )
            // Both fields in this row take weight 1f, so each gets half the width left after the
            // inputRowSpacing gap.
            Row(
                modifier = Modifier
                    .inputRow()
                    .fillMaxWidth()
                    .padding(bottom = AppDimens.inputSpacing),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.inputRowSpacing)
            ) {
                // Characters capitalization and no autocorrect suit codes typed in capitals; Next
                // moves focus to timeNumberFocus, which is the terminal field.
                FormInputField(
                    modifier = Modifier
                        .weight(1f),
                    showKeyboardOnFocus = true,
                    couponInfo = flightInput,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        autoCorrect = false,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    requestFocus = flightNumberFocus,
                    onKeyboardNextPress = timeNumberFocus,
                )
                // The picker gets no focus requester, so the Next chain skips it and it is reached
                // only by touch.
                FormPickerField(
                    modifier = Modifier
                        .weight(1f),
                    showKeyboardOnFocus = true,
                    couponInfo = timeInput
                )
            }
            // Focus comes here through timeNumberFocus from the flight number field, and Next
            // sends it to terminalFocus, which is on the button.
            FormInputField(
                modifier = Modifier
                    .padding(bottom = AppDimens.inputSpacing),
                showKeyboardOnFocus = true,
                couponInfo = terminalInput,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                requestFocus = timeNumberFocus,
                onKeyboardNextPress = terminalFocus,
            )
        }
        // focusTarget plus the terminalFocus requester make the button focusable, so Next on the
        // terminal field moves focus onto it.
        PrimaryButton(
            modifier = Modifier
                .constrainAs(ctaRef) {
                    // Only the bottom edge is linked; the width comes from fillMaxWidth and the
                    // form column stops at this button's top.
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .focusTarget()
                .focusRequester(terminalFocus),
            buttonState = ctaState
        )
    }
}
