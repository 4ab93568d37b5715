package app.pairing.codevalidation

import app.dialog2.GenericDialogErrorEvent
import com.belronex.passengerapp.dialog2.RetryDialogEvent
import com.belronex.passengerapp.analytics.event.PairingCodeResendCancelled
import com.belronex.passengerapp.analytics.event.PairingCodeResendFailed
import pairing.outcome.StateResult
import app.network.Event
import com.belronex.passengerapp.presentation.base.trackSuspend

@Suppress("KotlinConstantConditions")
private class ResendPairingCodeCoroutine(
    private val viewModel: PairingCodeValidationViewModel,
) {
    /**
     * Every failure result is tracked before the user is shown anything; Cancelled is tracked with
     * no dialog, and other results do nothing.
     */
    suspend operator fun invoke() {
        val result = viewModel.pairingCodeRepository.resendPairingCode(viewModel.pairingCode)
        when (result) {
            is StateResult.Cancelled -> {
                viewModel.errorNotifier.trackSuspend(PairingCodeResendCancelled)
            }
            is StateResult.Empty -> {
                viewModel.errorNotifier.trackSuspend(PairingCodeResendFailed)
                // An empty result turns off the cooldown for all later resend failures on this
                // view model.
                viewModel.cooldownDisabled = true
            }
            is StateResult.PairingError -> {
                viewModel.errorNotifier.trackSuspend(PairingCodeResendFailed)
                // A pairing error offers a retry dialog that calls the view model's
                // onRetryRequested.
                viewModel.unitEvent.postValue(Event(RetryDialogEvent(viewModel.onRetryRequested)))
            }
            is StateResult.Error -> {
                viewModel.errorNotifier.trackSuspend(PairingCodeResendFailed)
                viewModel.unitEvent.postValue(Event(GenericDialogErrorEvent()))
            }
            else -> {}
        }
    }
}
