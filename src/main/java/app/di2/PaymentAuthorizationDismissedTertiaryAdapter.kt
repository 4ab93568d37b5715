/*
 * Makes the same suspending HomeScreen.onPaymentAuthorizationDismissed call as the other two
 * PaymentAuthorizationDismissed types.
 */
package app.di2

import app.intent.HomeScreen

class PaymentAuthorizationDismissedTertiaryAdapter(private val screen: HomeScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.onPaymentAuthorizationDismissed()
    }
}
