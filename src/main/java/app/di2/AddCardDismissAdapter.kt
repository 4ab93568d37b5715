/*
 * Zero-argument function object that forwards each call to PaymentNavigator.onAddCardDismiss.
 */
package app.di2

import payment.PaymentNavigator

class AddCardDismissAdapter(private val navigator: PaymentNavigator) : () -> Unit {
    override fun invoke() {
        navigator.onAddCardDismiss()
    }
}
