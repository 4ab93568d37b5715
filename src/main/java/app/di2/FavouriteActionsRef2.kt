/*
 * Adapts HistoryCoordinatorImpl.goToFavouriteActions into a (DomainFavourite) -> Unit callback
 * that forwards its argument unchanged.
 */
package app.di2

import booking2.HistoryCoordinatorImpl
import com.belronex.core.domain.model.favourites.DomainFavourite

internal class FavouriteActionsRef2(private val `$receiver`: HistoryCoordinatorImpl) : (DomainFavourite) -> Unit {
  override fun invoke(p1: DomainFavourite) {
    `$receiver`.goToFavouriteActions(p1)
  }
}
