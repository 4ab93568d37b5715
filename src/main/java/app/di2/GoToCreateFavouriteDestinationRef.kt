/*
 * Forwards a CreateFavourite action to goToCreateFavourite on the DestinationViewModelHolder,
 * which must also implement HomeScreen.
 */
package app.di2

import app.intent.HomeScreen
import app.model2.UiAction
import navigation2.DestinationViewModelHolder

class GoToCreateFavouriteDestinationRef(private val receiver: DestinationViewModelHolder) {
    operator fun invoke(params: UiAction.CreateFavourite) = (receiver as HomeScreen).goToCreateFavourite(params)
}
