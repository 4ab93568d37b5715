package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

/**
 * Suspend callback handling the back press from payment authorization.
 */
class BackFromPaymentAuthorizationRef(
    private val receiver: PlaceBookingCoordinatorImpl
) : suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as AccountScreen).onBackFromPaymentAuthorizationPressed()
    }
}
