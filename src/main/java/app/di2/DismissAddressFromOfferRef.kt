/*
 * A suspend () -> Unit that awaits dismissAddressFromOffer on the PlaceBookingCoordinatorImpl,
 * which must also implement AccountScreen.
 */
package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class DismissAddressFromOfferRef(private val receiver: PlaceBookingCoordinatorImpl) : suspend () -> Unit {
    override suspend operator fun invoke() = (receiver as AccountScreen).dismissAddressFromOffer()
}
