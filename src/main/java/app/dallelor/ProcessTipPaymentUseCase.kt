/*
 * Tip payment operations: pay a request directly, or retry a pending request with a later payment
 * sheet result.
 */
package app.dallelor

import payment.PaymentSheetResult
import payment.TipPaymentRequest
import payment.TipPaymentResult
import result.DataResult

interface ProcessTipPaymentUseCase {
    suspend fun retryPayment(result: PaymentSheetResult): DataResult<TipPaymentResult?>
    suspend fun processTipPayment(request: TipPaymentRequest): DataResult<TipPaymentResult?>
}
