/*
 * Passes a CreateFavourite navigation parameter unchanged to goToCreateFavourite on the
 * PlaceBookingCoordinatorImpl receiver. That receiver must also be an AccountScreen, or the cast
 * throws.
 */
package app.di2

import app.intent.AccountScreen
import com.belronex.core.domain.model.DomainNavigationParams
import navigation2.PlaceBookingCoordinatorImpl

class GoToCreateFavouriteRef2(
    private val receiver: PlaceBookingCoordinatorImpl
) : (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(params: DomainNavigationParams.CreateFavourite) {
        (receiver as AccountScreen).goToCreateFavourite(params)
    }
}
