package app.favourites.repository

import com.belronex.core.data.model.favourites.FavouriteRequestBody
import result.ActionResult

/** The passenger's saved places, as the favourites use cases change them. */
interface FavouriteRepository {
    suspend fun deleteFavourite(id: String): ActionResult
    suspend fun createFavourite(body: FavouriteRequestBody): ActionResult
    suspend fun editFavourite(id: String, body: FavouriteRequestBody): ActionResult
}
