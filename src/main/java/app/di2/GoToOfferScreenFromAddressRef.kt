/*
 * A suspend () -> Unit that awaits goToOfferScreenFromAddress on the PlaceBookingCoordinatorImpl
 * cast to AccountScreen.
 */
package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class GoToOfferScreenFromAddressRef(private val receiver: PlaceBookingCoordinatorImpl) : suspend () -> Unit {
    override suspend operator fun invoke() = (receiver as AccountScreen).goToOfferScreenFromAddress()
}
