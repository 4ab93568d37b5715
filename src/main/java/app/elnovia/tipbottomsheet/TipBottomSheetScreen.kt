/*
 * Renders the tip bottom sheet. TipBottomSheetScreen collects the view model's button state and
 * tip text, then passes them with the text-change and dismiss callbacks into the stateless
 * TipBottomSheetContent. The content shows a close icon over a title, a bordered row holding a
 * label and a right-aligned numeric input, and the save button below. Each edit goes to the view
 * model as plain text, and the field only shows the tipText the view model holds. When the content
 * first appears, the field is focused and the soft keyboard is opened after a short delay.
 */
package app.elnovia.tipbottomsheet

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.deliveryorder.model.ButtonState
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.AppBottomSheetContainer
import app.ui.PrimaryButton as StateButton
import zo.ScreenContent
import com.ralvirex.taxibooker.lataxis.newcastle.R
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.delay

@Composable
fun TipBottomSheetScreen(viewModel: SetTipBookingViewModel) {
    // Until the flow emits, an empty-label ButtonState with a no-op click is used, so the button
    // can render before the view model's first value.
    val buttonState by viewModel.buttonState.collectAsState(ButtonState("", onClick = {}))
    // tipText is read through State delegation, so this composable recomposes whenever the view
    // model replaces the field value.
    val tipText by viewModel.tipText
    AppBottomSheetContainer {
        TipBottomSheetContent(
            buttonState,
            tipText,
            viewModel::onTipChanged,
            viewModel::requestDismiss)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TipBottomSheetContent(
    buttonState: ButtonState,
    tipText: TextFieldValue,
    onTextChanged: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The requester is remembered so the same instance survives recomposition and is still the one
    // attached to the text field when the delayed focus request below runs.
    val focusRequester = remember { FocusRequester() }
    // This can be null when no software keyboard controller is available, which is why the calls
    // on it below use safe calls.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(Modifier.imePadding()) {
        Box {
            // The close icon uses an unbounded ripple of AppDimens.rippleRadius, so the press
            // feedback is not clipped to the icon's own bounds. Role.Button marks the clickable as
            // a button.
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = AppDimens.closeIconPadding, end = AppDimens.closeIconPadding)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = AppDimens.rippleRadius),
                        role = Role.Button,
                        onClick = onDismiss
                    ),
                tint = AppTheme.colors.icon
            )
            ScreenContent(
                stringResource(R.string.elnoVia_screen_custom_tip_title), Modifier.padding(
                    start = AppDimens.horizontalPadding,
                    top = AppDimens.horizontalPadding,
                    end = AppDimens.horizontalPadding,
                    bottom = AppDimens.smallPadding
                )
            )
        }
        // Input row with a 1 dp border in the input shape. defaultMinSize keeps it at least
        // AppDimens.inputMinHeight tall even when the text is short.
        Row(
            Modifier
                .padding(horizontal = AppDimens.horizontalPadding)
                .fillMaxWidth()
                .defaultMinSize(minHeight = AppDimens.inputMinHeight)
                .border(1.dp, AppTheme.colors.border, AppTheme.shapes.input)
        ) {
            Text(
                text = stringResource(R.string.elnoVia_screen_custom_tip_input),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = AppDimens.smallPadding),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.regular.body
            )
            // Only the plain text of the edited value is forwarded, so selection and composition
            // are not passed on. Because value comes from tipText, an edit the view model does not
            // apply never appears in the field.
            BasicTextField(
                value = tipText,
                onValueChange = { onTextChanged(it.annotatedString.text) },
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(end = AppDimens.smallPadding)
                    .focusRequester(focusRequester),
                textStyle = AppTheme.typography.medium.title.copy(
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.End
                ),
                // The Done action is only offered while the save button is enabled
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = if (buttonState.enabled) ImeAction.Done else ImeAction.None
                ),
                keyboardActions = KeyboardActions(onDone = {
                    buttonState.onClick.invoke()
                    keyboardController?.hide()
                }),
                cursorBrush = SolidColor(AppTheme.brandColors.accent)
            )
        }
        // StateButton is PrimaryButton imported under another name. It receives the whole
        // buttonState, the same object whose onClick the keyboard's Done action invokes.
        StateButton(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.horizontalPadding,
                    top = AppDimens.smallPadding,
                    end = AppDimens.horizontalPadding,
                    bottom = AppDimens.bottomPadding
                ),
            buttonState
        )
    }
    // key1 = true never changes, so this runs once when the content enters composition. After a
    // 100 ms delay it requests focus for the input through focusRequester and then asks for the
    // keyboard to be shown.
    LaunchedEffect(key1 = true, block = {
        delay(100)
        focusRequester.requestFocus()
        keyboardController?.show()
    })
}
