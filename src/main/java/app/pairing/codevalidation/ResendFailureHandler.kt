package app.pairing.codevalidation

import java.util.Timer

internal class ResendFailureHandler(
    private val viewModel: PairingCodeValidationViewModel,
) : (Throwable?) -> Unit {

    /**
     * Clears the busy flag, then opens a 30 second cooldown unless the cooldown was turned off.
     */
    override fun invoke(e: Throwable?) {
        viewModel.resendInProgress.postValue(false)

        if (!viewModel.cooldownDisabled) {
            val timer = Timer()
            // no need to catch already canceled. timer can't be canceled prior to this point
            timer.schedule(ResendCooldownTask(viewModel), 30000L)
            // Stored so that dismissal or a new cooldown can cancel the timer before it fires.
            viewModel.resendTimer = timer
        }
    }
}
