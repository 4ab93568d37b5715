package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

/**
 * Suspend callback handling the back press from payment authorization and returning its result.
 */
class BackFromPaymentAuthorizationRef(
    private val receiver: PlaceBookingCoordinatorImpl
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (receiver as AccountScreen).onBackFromPaymentAuthorizationPressed()
    }
}
