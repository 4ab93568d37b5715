/*
 * Sends the typed input and the stored pairing code to validatePairingInfo, posts a LoaderState
 * event once the call returns, and then branches on UnpairResult. Ready tracks success and runs
 * startResendCooldown. Dismissed tracks failure and shows an inline error. PairingError, Pending
 * and Error post dialog events to unitEvent. The when has no else branch.
 */
package app.pairing.codevalidation

import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.analytics.event.PairingCodeValidationFailed
import com.belronex.passengerapp.analytics.event.PairingCodeValidationSucceeded
import app.dialog2.GenericDialogErrorEvent
import com.belronex.passengerapp.dialog2.PendingDialogEvent
import com.belronex.passengerapp.dialog2.RetryDialogEvent
import pairing.outcome.UnpairResult
import presentation.InlineErrorViewModel
import app.network.Event
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.belronex.passengerapp.presentation.base.LoaderState
import com.belronex.passengerapp.presentation.base.trackSuspend
import com.belronex.passengerapp.resources.getStringResource

@Suppress("KotlinConstantConditions")
internal class ValidatePairingInfoCoroutine(
    private val viewModel: PairingCodeValidationViewModel,
    // The coroutine's continuation, which the launch that runs it passes as null.
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The input is read at call time, so a null value is passed on as null.
        val result = viewModel.pairingInfoRepository.validatePairingInfo(
            viewModel.pairingCodeInput.value,
            viewModel.pairingCode,
        )

        // This is posted after the call returns and before the branch, so every outcome gets the
        // loader update. On Ready, startResendCooldown then posts its own loader event.
        viewModel.loaderStateEvent.postValue(Event(LoaderState))
        when (result) {
            is UnpairResult.Ready -> {
                viewModel.errorNotifier.trackSuspend(PairingCodeValidationSucceeded)
                // This suspends for 1500 ms, so the coroutine ends only after onCooldownFinished
                // has run.
                viewModel.startResendCooldown()
            }
            is UnpairResult.Dismissed -> {
                viewModel.errorNotifier.trackSuspend(PairingCodeValidationFailed)
                // Only Dismissed produces an inline error, with the attempt-error string resolved
                // through the view model.
                viewModel.errorEvent.postValue(
                    InlineErrorViewModel(
                        error =
                        viewModel.getStringResource(
                            R.string.pair_pay_code_attempt_error,
                        ),
                    ),
                )
            }
            is UnpairResult.PairingError -> {
                // Unlike Ready and Dismissed, this branch and the two below post a dialog without
                // tracking analytics.
                viewModel.unitEvent.postValue(Event(RetryDialogEvent(viewModel.onRetryRequested)))
            }
            is UnpairResult.Pending -> {
                // The pending dialog also gets onRetryRequested as its callback.
                viewModel.unitEvent.postValue(Event(PendingDialogEvent(viewModel.onRetryRequested)))
            }
            is UnpairResult.Error -> {
                viewModel.unitEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }
}
