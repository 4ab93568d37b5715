package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

/**
 * Suspend callback handling the booking back press from payment authorization and returning its
 * result.
 */
class BackFromPaymentAuthorizationBookingRef(
    private val receiver: PlaceBookingCoordinatorImpl
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (receiver as AccountScreen).onBackFromPaymentAuthorizationPressed()
    }
}
