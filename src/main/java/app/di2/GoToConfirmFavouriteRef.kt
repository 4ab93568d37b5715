/*
 * Passes a favourite type and an address unchanged to openAddFavourite on the
 * AddFavouriteNavigatorImpl, cast to AddFavouriteNavigator, and returns whatever that call
 * returns.
 */
package app.di2

import app.navigation3.AddFavouriteNavigator
import app.navigation3.AddFavouriteNavigatorImpl
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class GoToConfirmFavouriteRef(private val receiver: AddFavouriteNavigatorImpl) {
    operator fun invoke(type: DomainFavouriteType, address: DomainAddress) = (receiver as AddFavouriteNavigator).openAddFavourite(type, address)
}
