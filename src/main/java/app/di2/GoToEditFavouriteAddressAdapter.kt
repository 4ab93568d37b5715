/*
 * Passes the nullable favourite type straight to ManageFavouritesNavigator.openFavouriteDetail. A
 * null is forwarded as is and is not filtered here.
 */
package app.di2

import app.navigation3.ManageFavouritesNavigator
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class GoToEditFavouriteAddressAdapter(private val navigator: ManageFavouritesNavigator) : (DomainFavouriteType?) -> Unit {
    override fun invoke(p1: DomainFavouriteType?) {
        navigator.openFavouriteDetail(p1)
    }
}
