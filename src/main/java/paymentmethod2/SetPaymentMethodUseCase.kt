/*
 * Common contract for use cases that apply a selected payment method.
 */
package paymentmethod2

import payment.PaymentMethod2
import result.ActionResult

interface SetPaymentMethodUseCase {

    suspend fun setCurrentSelectedPaymentMethod(paymentMethod: PaymentMethod2): ActionResult
}
