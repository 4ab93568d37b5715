package app.payment8

import result.ActionResult

/**
 * The return type admits only Idle, so callers receive no success or failure detail.
 */
interface PaymentMethodStore {
    fun selectPaymentMethod(paymentMethodId: String): ActionResult.Idle

    /** Keeps [paymentMethodId] as the passenger's method, as selecting it does. */
    fun savePaymentMethodId(paymentMethodId: String): ActionResult.Idle = selectPaymentMethod(paymentMethodId)
}
