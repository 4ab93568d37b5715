/*
 * Interprets a redirect's activity result through the confirm-payment use case and updates the
 * view model to match.
 */
package paymentauthorization

import android.content.Intent
import result.ActionResult

internal class OnRedirectAction(
    private val viewModel: PaymentAuthorizationViewModel,
    private val resultCode: Int,
    private val data: Intent?
) {
    suspend operator fun invoke() {
        with(viewModel) {
            when (val result = confirmPaymentUseCase.confirmPaymentResult(resultCode, data)) {
                is ActionResult.Idle -> {
                    // On Idle, the booking update is confirmed only while the view model is
                    // paused, but pendingJob is cleared either way.
                    if (paused) {
                        confirmUpdateBooking()
                    }
                    pendingJob = null
                }
                is ActionResult.Failure ->
                    showPreAuthError()
                else -> {
                }
            }
        }
    }
}
