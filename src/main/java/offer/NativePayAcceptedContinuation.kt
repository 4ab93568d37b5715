package offer

import com.belronex.passengerapp.presentation.base.trackAsync
import ge.PaymentSheetResult
import result.ActionResult

// Applies a fresh payment sheet result after the native pay dialog was accepted
// and republishes the payment state on success.
internal suspend fun OfferViewModelImpl.NativePayAcceptedContinuation() {
    trackAsync(analytics, vb.NativePayDialogAcceptedEvent)

    // The updater is given a new, empty sheet result rather than the stored one, and only Idle or
    // Failure lead to further work.
    val result = paymentMethodUpdater.update(PaymentSheetResult())

    // Any other result leaves the stored state untouched and tracks nothing.
    if (result is ActionResult.Idle) {
        paymentSheetResult = PaymentSheetResult()
        val paymentState = buildPaymentState()
        paymentMethodItemLiveData.postValue(paymentState)

        trackAsync(analytics, vb.NativePaySucceededEvent)

    } else if (result is ActionResult.Failure) {
        trackAsync(analytics, vb.NativePayFailedEvent)
    }
}
