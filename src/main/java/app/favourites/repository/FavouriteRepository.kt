package app.favourites.repository

import result.ActionResult

/** The passenger's saved places, as the favourites use cases change them. */
interface FavouriteRepository {
    suspend fun deleteFavourite(id: String): ActionResult
}
