/*
 * Calls goToSetDestinationAddress on the coordinator cast to AccountScreen; it keeps only the
 * coordinator and no reference metadata.
 */
package app.booking.navigation

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class GoToSetDestinationAddressRefPrebooking(private val coordinator: PlaceBookingCoordinatorImpl) : () -> Unit {
    override fun invoke() = (coordinator as AccountScreen).goToSetDestinationAddress()
}
