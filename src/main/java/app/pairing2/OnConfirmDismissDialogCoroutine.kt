/*
 * Logs the pairing dismiss confirmation analytics event and, once that suspend tracking call
 * returns, asks the view model to retry payment.
 */
package app.pairing2

import analytics.AnalyticsEvent
import com.belronex.passengerapp.presentation.base.trackSuspend

internal class OnConfirmDismissDialogCoroutine(private val viewModel: PairingFinalizationViewModelImpl) {
    suspend operator fun invoke() {
        viewModel.eventLogger.trackSuspend(AnalyticsEvent.PAIRING_DISMISS_CONFIRMED)
        viewModel.onRetryPayment()
    }
}
