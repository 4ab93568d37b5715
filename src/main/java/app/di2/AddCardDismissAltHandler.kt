/*
 * No-argument callback that calls onAddCardDismiss on PaymentNavigatorImpl.
 */
package app.di2

import payment.PaymentNavigatorImpl

class AddCardDismissAltHandler(private val receiver: PaymentNavigatorImpl) : () -> Unit {
    override fun invoke() = receiver.onAddCardDismiss()
}
