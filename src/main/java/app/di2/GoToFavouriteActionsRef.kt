/*
 * Passes a DomainFavourite to goToFavouriteActions on the HistoryCoordinatorImpl, which must also
 * implement BookingScreen or the cast throws.
 */
package app.di2

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import com.belronex.core.domain.model.favourites.DomainFavourite

class GoToFavouriteActionsRef(private val receiver: HistoryCoordinatorImpl) {
    operator fun invoke(favourite: DomainFavourite) = (receiver as BookingScreen).goToFavouriteActions(favourite)
}
