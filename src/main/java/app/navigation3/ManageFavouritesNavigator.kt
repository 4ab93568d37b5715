/*
 * Navigation contract for the manage-favourites flow: opening detail or add screens, refreshing
 * the list, showing completion and closing, on top of handling actions.
 */
package app.navigation3

import app.intent.ActionHandler
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

interface ManageFavouritesNavigator : ActionHandler {
    fun openFavouriteDetail(type: DomainFavouriteType?)
    fun dismiss()
    fun close()
    fun refreshList()
    fun showCompletion()
    fun openAddFavourite(type: DomainFavouriteType, address: DomainAddress)
}
