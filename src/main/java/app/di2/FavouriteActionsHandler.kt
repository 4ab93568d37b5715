/*
 * Callback that hands each DomainFavourite it receives to saveFavourite on HistoryCoordinatorImpl.
 */
package app.di2

import booking2.HistoryCoordinatorImpl
import com.belronex.core.domain.model.favourites.DomainFavourite

class FavouriteActionsHandler(private val receiver: HistoryCoordinatorImpl) : (DomainFavourite) -> Unit {
    override fun invoke(p1: DomainFavourite) = receiver.saveFavourite(p1)
}
