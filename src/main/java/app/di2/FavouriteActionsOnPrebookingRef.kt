/*
 * Adapts PlaceBookingCoordinatorImpl.goToFavouriteActions into a (DomainFavourite) -> Unit
 * callback that forwards each favourite unchanged to the coordinator.
 */
package app.di2

import com.belronex.core.domain.model.favourites.DomainFavourite
import navigation2.PlaceBookingCoordinatorImpl

internal class FavouriteActionsOnPrebookingRef(private val `$receiver`: PlaceBookingCoordinatorImpl) : (DomainFavourite) -> Unit {
  override fun invoke(domainFavourite: DomainFavourite) {
    `$receiver`.goToFavouriteActions(domainFavourite)
  }
}
