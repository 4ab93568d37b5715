/*
 * Server calls on the passenger's saved places: editing, deleting and creating report only an
 * ActionResult, while fetching returns the places as DomainFavourites inside a DataResult.
 */
package datasource

import com.belronex.core.data.model.favourites.FavouriteRequestBody
import model.DomainFavourites
import result.ActionResult
import result.DataResult

/** The passenger's saved places on the server. */
interface FavouritesDataSource {
    suspend fun editFavourite(favouriteId: String, body: FavouriteRequestBody): ActionResult
    suspend fun deleteFavourite(favouriteId: String): ActionResult
    suspend fun createFavourite(body: FavouriteRequestBody): ActionResult
    suspend fun fetchFavourites(maxPerPage: Int): DataResult<DomainFavourites>
}
