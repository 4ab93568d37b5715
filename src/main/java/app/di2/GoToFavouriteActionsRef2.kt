/*
 * Forwards the given DomainFavourite unchanged to goToFavouriteActions on the
 * PlaceBookingCoordinatorImpl receiver. That receiver must also be an AccountScreen, or the cast
 * throws.
 */
package app.di2

import app.intent.AccountScreen
import com.belronex.core.domain.model.favourites.DomainFavourite
import navigation2.PlaceBookingCoordinatorImpl

class GoToFavouriteActionsRef2(
    private val receiver: PlaceBookingCoordinatorImpl
) : (DomainFavourite) -> Unit {
    override fun invoke(params: DomainFavourite) {
        (receiver as AccountScreen).goToFavouriteActions(params)
    }
}
