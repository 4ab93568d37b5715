/*
 * Builds the Compose screen where a passenger types a code to pair with a driver. `content` reads
 * the view model's LiveData as Compose state, wraps the screen in a toolbar scaffold whose action
 * resends the code, and passes titles, the inline error and the button gate to `form`. `form`
 * holds the typed code locally, forwards each edit to the view model, and submits through the
 * keyboard Done action or the primary button. Resend and submit each post their flags first, then
 * launch work on `Dispatchers.IO` with a completion handler attached.
 */
package app.pairing.codevalidation

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.analytics.PairPayResendCodeEvent
import app.analytics.PairPayValidateCodeEvent
import app.network.Event
import app.common.rememberLiveState
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel
import app.text.toActionLabel
import app.theme.AppDimens
import app.theme.LocalAppColors
import app.theme.heading
import app.theme.secondaryThemeColors
import app.theme.subtitle
import app.theme.themeColors
import app.theme.themeTypography
import app.ui.PrimaryButton
import app.ui.SubmitButtonState
import app.ui.ToolbarScaffold
import app.ui.WaveAnimation
import app.ui.components.ActionableTextModel
import app.ui.components.IconModel

import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.PairPayCodeLoader
import com.belronex.passengerapp.presentation.base.trackAsync

import presentation.InlineErrorViewModel

@Composable
internal fun header(title: String?, modifier: Modifier = Modifier) {
    // The same modifier goes to both `WaveAnimation` and the inner `Waves`, so a size set by the
    // caller, such as 38.dp from `form`, applies to each.
    WaveAnimation(modifier = modifier) {
        Waves(modifier, title)
    }
}

@Composable
internal fun content(viewModel: PairingCodeValidationViewModel) {
    // Each value is null until its LiveData first emits, so the defaults below decide the first
    // frame: no overlay padding and resend enabled.
    val isStateTwo by viewModel.stateTwoVisible.rememberLiveState()
    val pairPayState by viewModel.pairingState.rememberLiveState()
    val resendEnabled by viewModel.resendEnabled.rememberLiveState()
    val rideButtonState by viewModel.submitButtonState.rememberLiveState()
    val submissionError by viewModel.errorEvent.rememberLiveState()
    val c = LocalAppColors.current

    ToolbarScaffold(
        modifier = Modifier.padding(top = AppDimens.dimen62),
        overLayPadding = isStateTwo ?: false,
        overLayCloud = true,
        false,
        toolbarModel = ToolbarModel(
            title = stringResource(R.string.pair_pay_title_pair_with_driver),
            toolbarNavigationIconModel = IconModel(resourceId = R.drawable.ic_arrow_left) { viewModel.requestDismiss() },
            toolbarAction = ActionableTextModel(
                text = stringResource(R.string.pair_pay_code_resend_button).toActionLabel(),
                enabled = resendEnabled ?: true,
            ) {
                // The steps run in order before the launch: track the event, clear the inline
                // error, disable resend and mark resend in progress. `postValue` delivers each
                // value on the main thread later, not at once.
                viewModel.trackAsync(viewModel.errorNotifier, PairPayResendCodeEvent)
                viewModel.errorEvent.postValue(null)
                viewModel.canResend.postValue(false)
                viewModel.resendInProgress.postValue(true)

                // Launching in `viewModelScope` cancels the job when the view model is cleared.
                // The handler passed to `invokeOnCompletion` runs on every completion: normal
                // finish, failure or cancellation.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ResendPairingCodeCoroutine(viewModel, null)).invokeOnCompletion(
                        ResendFailureHandler(viewModel))
            }
        ),
        backgroundStyle = c.colorSlot09,
    ) {
        // A null `pairPayState` gives a null title and empty subtitle and heading. The button is
        // enabled only when `submitButtonState` equals `ENABLED`, so a null state counts as
        // disabled.
        form(Modifier.padding(AppDimens.dimen62),
                pairPayState?.title,
                pairPayState?.subtitle?.property ?: "",
                pairPayState?.heading?.property ?: "",
                submissionError,
                rideButtonState == SubmitButtonState.ENABLED,
                { code -> viewModel.pairingCodeInput.postValue(code) },
                { code ->
                    viewModel.pairingCodeInput.postValue(code)
                    // The code is posted again before validation, then tracking runs, the error is
                    // cleared, `isValidating` is set and a one-shot loader `Event` is emitted.
                    viewModel.trackAsync(viewModel.errorNotifier, PairPayValidateCodeEvent)
                    viewModel.errorEvent.postValue(null)
                    viewModel.isValidating.postValue(true)
                    viewModel.loaderStateEvent.postValue(Event(PairPayCodeLoader))

                    viewModel.viewModelScope.launch(Dispatchers.IO, block = ValidatePairingInfoCoroutine(viewModel, null)).invokeOnCompletion(
                            ValidationFailureHandler(viewModel))
                })
    }
}

@Composable
internal fun form(modifier: Modifier = Modifier, title: String?, subtitle: String, heading: String,
    error: InlineErrorViewModel?, enabled: Boolean, onCodeChanged: (String) -> Unit,
    onCodeSubmitted: (String) -> Unit) {
    // `remember` keeps the typed text across recompositions only. It is not saved across
    // configuration changes, so the field then starts empty again.
    val code = remember { mutableStateOf("") }

    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(AppDimens.dimen62))
        header(title, Modifier.size(38.dp))
        Spacer(modifier = Modifier.height(AppDimens.dimen64))
        Text(text = subtitle, color = themeColors().colorSlot02(), style = themeTypography().subtitle)
        Spacer(modifier = Modifier.height(AppDimens.dimen62))
        Text(text = heading, color = themeColors().colorSlot02(), style = themeTypography().heading)
        Spacer(modifier = Modifier.height(AppDimens.dimen62))

        // `KeyboardType.Number` only selects the keyboard. Any text reaching `onValueChange` is
        // stored and forwarded unchanged.
        OutlinedTextField(value = code.value,
                onValueChange = {
                    code.value = it
                    onCodeChanged(it)
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = {},
                leadingIcon = {},
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (enabled) onCodeSubmitted(code.value) }),
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.outlinedTextFieldColors(textColor = themeColors().colorSlot02()))

        // A non-null error whose `error` text is null still adds the spacer and an empty line.
        error?.let {
            Spacer(modifier = Modifier.height(AppDimens.dimen62))
            Text(text = it.error ?: "", color = themeColors().colorSlot18())
        }

        Spacer(modifier = Modifier.height(AppDimens.dimen64))

        // The button submits the local `code.value`, not the copy posted to the view model.
        PrimaryButton(modifier = Modifier.fillMaxWidth(),
                buttonState = ButtonState(text = stringResource(R.string.pair_pay_code_submit_button),
                        enabled = enabled) { onCodeSubmitted(code.value) })

        Spacer(modifier = Modifier.height(AppDimens.dimen64))

        Text(text = stringResource(R.string.pair_pay_pair_explanation), color = secondaryThemeColors().colorSlot07())
    }
}
