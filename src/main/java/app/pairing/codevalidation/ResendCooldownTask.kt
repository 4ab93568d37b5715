/*
 * Runs on the Timer's thread, so it uses postValue to allow resending again and then cancels and
 * clears the view model's timer reference.
 */
package app.pairing.codevalidation

import java.util.TimerTask

internal class ResendCooldownTask(
    private val viewModel: PairingCodeValidationViewModel,
) : TimerTask() {
    override fun run() {
        viewModel.canResend.postValue(true)
        viewModel.resendTimer?.cancel()
        viewModel.resendTimer = null
    }
}
