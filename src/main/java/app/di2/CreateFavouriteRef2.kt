/*
 * Adapts goToCreateFavourite on the held coordinator into a
 * (DomainNavigationParams.CreateFavourite) -> Unit callback, forwarding each argument unchanged.
 */
package app.di2

import com.belronex.core.domain.model.DomainNavigationParams
import navigation2.PlaceBookingCoordinatorImpl

internal class CreateFavouriteRef2(private val `$receiver`: PlaceBookingCoordinatorImpl) : (DomainNavigationParams.CreateFavourite) -> Unit {
  override fun invoke(createFavourite: DomainNavigationParams.CreateFavourite) {
    `$receiver`.goToCreateFavourite(createFavourite)
  }
}
