/*
 * Makes the same suspending HomeScreen.onPaymentAuthorizationDismissed call as
 * PaymentAuthorizationDismissedAdapter.
 */
package app.di2

import app.intent.HomeScreen

class PaymentAuthorizationDismissedSecondaryAdapter(private val screen: HomeScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.onPaymentAuthorizationDismissed()
    }
}
