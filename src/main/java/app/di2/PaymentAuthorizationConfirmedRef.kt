/*
 * Suspend callback that casts the PlaceBookingCoordinatorImpl receiver to AccountScreen and calls
 * goToPaymentAuthorizationConfirmed with no arguments.
 */
package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class PaymentAuthorizationConfirmedRef(
    private val receiver: PlaceBookingCoordinatorImpl
) : suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as AccountScreen).goToPaymentAuthorizationConfirmed()
    }
}
