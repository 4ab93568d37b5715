package app.dallelor

import paymentmethods.PaymentSheetResult
import tippayment.TipPaymentRequest
import tippayment.TipPaymentResult
import result.DataResult

interface ProcessTipPaymentUseCase {
    /**
     * Only works after a Google Pay payment has been started; otherwise returns Error.
     */
    suspend fun retryPayment(result: PaymentSheetResult): DataResult<TipPaymentResult?>
    suspend fun processTipPayment(request: TipPaymentRequest): DataResult<TipPaymentResult?>
}
