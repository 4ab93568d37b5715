/*
 * Typed as (UiAction.CreateFavourite) -> Unit so it can be handed out as a callback. Each call
 * forwards the action to goToCreateFavourite on the coordinator as an AccountScreen.
 */
package app.di2

import app.intent.AccountScreen
import app.model2.UiAction
import navigation2.PlaceBookingCoordinatorImpl

class GoToCreateFavouriteCouponRef(private val receiver: PlaceBookingCoordinatorImpl) : (UiAction.CreateFavourite) -> Unit {
    override operator fun invoke(params: UiAction.CreateFavourite) = (receiver as AccountScreen).goToCreateFavourite(params)
}
