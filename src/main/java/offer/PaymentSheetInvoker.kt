/*
 * No-argument function that forwards to the paymentSheet callback held in PaymentCallbacks.
 */
package offer

import app.request.PaymentCallbacks

class PaymentSheetInvoker(private val c: PaymentCallbacks) : () -> Unit {
    override fun invoke() {
        c.paymentSheet.invoke()
    }
}
