/*
 * Forwards a CreateFavourite action to goToCreateFavourite on the HistoryCoordinatorImpl, treated
 * as a BookingScreen.
 */
package app.di2

import app.model2.UiAction
import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl

class GoToCreateFavouriteRef(private val receiver: HistoryCoordinatorImpl) {
    operator fun invoke(params: UiAction.CreateFavourite) = (receiver as BookingScreen).goToCreateFavourite(params)
}
