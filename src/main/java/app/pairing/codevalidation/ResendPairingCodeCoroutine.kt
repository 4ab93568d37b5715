/*
 * Sends the stored pairing code to resendPairingCode and branches on the StateResult. Cancelled,
 * Empty, PairingError and Error each track an analytics event, and PairingError and Error also
 * post a dialog event to unitEvent. Any other result does nothing. The scope argument and the
 * continuation are not used.
 */
package app.pairing.codevalidation

import app.dialog2.GenericDialogErrorEvent
import com.belronex.passengerapp.dialog2.RetryDialogEvent
import com.belronex.passengerapp.analytics.event.PairingCodeResendCancelled
import com.belronex.passengerapp.analytics.event.PairingCodeResendFailed
import pairing.outcome.StateResult
import app.network.Event
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.belronex.passengerapp.presentation.base.trackSuspend

@Suppress("KotlinConstantConditions")
internal class ResendPairingCodeCoroutine(
    private val viewModel: PairingCodeValidationViewModel,
    // The coroutine's continuation, which the launch that runs it passes as null.
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.pairingCodeRepository.resendPairingCode(viewModel.pairingCode)
        when (result) {
            is StateResult.Cancelled -> {
                // Cancelled is tracked with its own event, and no dialog is shown.
                viewModel.errorNotifier.trackSuspend(PairingCodeResendCancelled)
            }
            is StateResult.Empty -> {
                viewModel.errorNotifier.trackSuspend(PairingCodeResendFailed)
                // After this, a later ResendFailureHandler call skips the 30000 ms timer, so
                // ResendCooldownTask never posts canResend true for this view model.
                viewModel.cooldownDisabled = true
            }
            is StateResult.PairingError -> {
                viewModel.errorNotifier.trackSuspend(PairingCodeResendFailed)
                // The retry dialog gets onRetryRequested as its callback, so choosing retry goes
                // back to the view model's owner.
                viewModel.unitEvent.postValue(Event(RetryDialogEvent(viewModel.onRetryRequested)))
            }
            is StateResult.Error -> {
                viewModel.errorNotifier.trackSuspend(PairingCodeResendFailed)
                // A generic error only shows a dialog with no callback and leaves cooldownDisabled
                // unchanged.
                viewModel.unitEvent.postValue(Event(GenericDialogErrorEvent()))
            }
            else -> {}
        }
    }
}
