/*
 * Navigation contract for the add-favourite flow: dismissing it, showing completion, and opening
 * the add step for a type and address.
 */
package app.navigation3

import app.intent.ActionHandler
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

interface AddFavouriteNavigator : ActionHandler {
    fun dismiss()
    fun showCompletion()
    fun openAddFavourite(type: DomainFavouriteType, address: DomainAddress)
}
