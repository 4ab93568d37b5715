/*
 * Suspending function object that forwards each call to
 * HomeScreen.onPaymentAuthorizationDismissed.
 */
package app.di2

import app.intent.HomeScreen

class PaymentAuthorizationDismissedAdapter(private val screen: HomeScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.onPaymentAuthorizationDismissed()
    }
}
