/*
 * No-argument function that forwards to the paymentAlt callback held in PaymentCallbacks.
 */
package offer

import app.request.PaymentCallbacks

class PaymentForwarder(private val c: PaymentCallbacks) : () -> Unit {
    override fun invoke() {
        c.paymentAlt.invoke()
    }
}
