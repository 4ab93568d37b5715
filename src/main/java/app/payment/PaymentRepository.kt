/*
 * Abstraction over a payment provider: listing methods, checking availability and starting a
 * payment request.
 */
package app.payment

import payment.PaymentMethod2
import result.DataResult

interface PaymentRepository {
    suspend fun getPaymentMethods(): DataResult<List<PaymentMethod2>>
    suspend fun isPaymentEnabled(): Boolean
    suspend fun createPaymentDataRequest(amount: Double?)
}
