/*
 * Stores the chosen payment method ID in local storage under a fixed key and returns
 * ActionResult.Idle.
 */
package app.payment8

import result.ActionResult
import storage.LocalStore

class PaymentMethodStoreImpl(
    @JvmField val localStore: LocalStore
) : PaymentMethodStore {
    override fun selectPaymentMethod(paymentMethodId: String): ActionResult.Idle {
        localStore.set("SELECTED_PAYMENT_METHOD_ID", paymentMethodId, null)
        return ActionResult.Idle
    }
}
