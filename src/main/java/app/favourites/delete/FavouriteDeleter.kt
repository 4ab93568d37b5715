/*
 * Contract for removing a favourite and reporting the outcome as an action result.
 */
package app.favourites.delete

import result.ActionResult
import com.belronex.core.domain.model.favourites.DomainFavourite

interface FavouriteDeleter {
    suspend fun deleteFavourite(domainFavourite: DomainFavourite): ActionResult
}
