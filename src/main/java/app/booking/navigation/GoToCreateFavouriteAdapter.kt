/*
 * Wraps the booking coordinator as a one-argument function that opens the create-favourite screen
 * with the given params.
 */
package app.booking.navigation

import app.intent.AccountScreen
import app.model2.DomainNavigationParams
import navigation2.PlaceBookingCoordinatorImpl

class GoToCreateFavouriteAdapter(private val receiver: PlaceBookingCoordinatorImpl) : (DomainNavigationParams.CreateFavourite) -> Unit {
    /**
     * Throws ClassCastException if the coordinator is not also an AccountScreen.
     */
    override fun invoke(createFavourite: DomainNavigationParams.CreateFavourite) {
        (receiver as AccountScreen).goToCreateFavourite(createFavourite)
    }
}
