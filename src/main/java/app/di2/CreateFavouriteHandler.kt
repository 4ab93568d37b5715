/*
 * Passes a UiAction.CreateFavourite, imported as DomainNavigationParams, to showDateOptions on
 * HistoryCoordinatorImpl.
 */
package app.di2

import app.model2.UiAction as DomainNavigationParams
import booking2.HistoryCoordinatorImpl

class CreateFavouriteHandler(private val receiver: HistoryCoordinatorImpl) : (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) = receiver.showDateOptions(p1)
}
