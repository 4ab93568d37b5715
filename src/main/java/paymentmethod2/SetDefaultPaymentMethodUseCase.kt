/*
 * Saves a payment method as the stored selection, but only for wallet payments. In that case the
 * store's own ActionResult is returned. Any other method gets a Failure without the store being
 * called.
 */
package paymentmethod2

import app.common.isWalletPayment
import app.common.paymentMethodKey
import errors.AppError
import payment.PaymentMethod2
import app.payment8.PaymentMethodStore
import app.payment8.PaymentMethodStoreImpl
import result.ActionResult

class SetDefaultPaymentMethodUseCase(
    paymentMethodStoreImpl: PaymentMethodStoreImpl
) : SetPaymentMethodUseCase {

    private val paymentMethodStore: PaymentMethodStore = paymentMethodStoreImpl

    override suspend fun setCurrentSelectedPaymentMethod(paymentMethod: PaymentMethod2): ActionResult {
        return when {
            paymentMethod.isWalletPayment -> {
                paymentMethodStore.selectPaymentMethod(paymentMethod.paymentMethodKey())
            }
            else -> ActionResult.Failure(AppError("Payment method cannot be set set default."))
        }
    }
}
