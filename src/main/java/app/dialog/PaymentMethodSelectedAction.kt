/*
 * Wraps a callback and one payment method as a no-argument function that reports that method.
 */
package app.dialog

import payment.PaymentMethod

class PaymentMethodSelectedAction(
    private val onMethodSelected: (PaymentMethod) -> Unit,
    private val method: PaymentMethod
) : () -> Unit {
    override fun invoke() = onMethodSelected(method)
}
