/*
 * Forwards each call to PaymentNavigator.onAddCardDismiss, the same call as AddCardDismissAdapter
 * makes.
 */
package app.di2

import payment.PaymentNavigator

class AddCardDismissSecondaryAdapter(private val navigator: PaymentNavigator) : () -> Unit {
    override fun invoke() {
        navigator.onAddCardDismiss()
    }
}
