/*
 * Sends a tip payment for the current booking and shows the outcome in the UI state. It waits half
 * a second, builds the amount from tipType, then calls the tip use case; the results update
 * _uiState on the main dispatcher.
 */
package app.pelretec

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import monetary.MonetaryAmountType as DomainMonetaryAmountType
import payment.TipPaymentRequest
import result.DataResult
import tip.BookingTip

internal suspend fun DalleLorTripViewModel.processTipPayment() {
    delay(500)
    // With no booking, or no payment method on it, the function returns without charging or
    // changing state.
    val bookingId = booking?.id ?: return
    val paymentMethodId = booking?.paymentMethod ?: return
    val amount = DomainMonetaryAmount(
        tipType, when (tipType) {
            DomainMonetaryAmountType.PERCENTAGE -> customTipAmount
            // A currency tip uses the selected preset amount; with no preset selected it falls
            // back to the custom amount, as percentage and other types do.
            DomainMonetaryAmountType.CURRENCY -> selectedTip?.amount ?: customTipAmount
            else -> customTipAmount
        }
    )
    val tip = BookingTip(amount)
    val tipPaymentRequest = TipPaymentRequest(bookingId, tip, paymentMethodId)

    when (val result = processTipPaymentUseCase.processTipPayment(tipPaymentRequest)) {
        is DataResult.Success -> {
            result.data?.let {
                withContext(Dispatchers.Main) {
                    _uiState.update {
                        it.copy(tipState = TipState.THANK_YOU)
                    }
                }
            } ?: run {
                withContext(Dispatchers.Main) {
                    _uiState.update {
                        it.copy(isLoadingCapturingTip = true)
                    }
                }
            }
        }

        is DataResult.Error -> {
            onTipPaymentError(result.error)
            withContext(Dispatchers.Main) {
                _uiState.update {
                    it.copy(isLoadingCapturingTip = false)
                }
            }
        }
    }
}
