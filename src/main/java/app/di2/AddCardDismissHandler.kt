/*
 * No-argument callback that calls onAddCardDismiss, the same call AddCardDismissAltHandler makes.
 */
package app.di2

import payment.PaymentNavigatorImpl

class AddCardDismissHandler(private val receiver: PaymentNavigatorImpl) : () -> Unit {
    override fun invoke() = receiver.onAddCardDismiss()
}
