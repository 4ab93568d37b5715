/*
 * Hands each favourite change to the network data source and returns its ActionResult unchanged.
 */
package app.favourites.data

import app.favourites.repository.FavouriteRepository
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import datasource.FavouritesDataSource
import favourites.FavouritesNetworkDataSource
import result.ActionResult

/** The saved places on the server. */
class FavouriteRepositoryImpl(dataSource: FavouritesNetworkDataSource) : FavouriteRepository {
    /**
     * Kept as the FavouritesDataSource type, so only that interface's calls are made, although the
     * constructor takes the network implementation.
     */
    private val dataSource: FavouritesDataSource = dataSource

    override suspend fun deleteFavourite(id: String): ActionResult = dataSource.deleteFavourite(id)
    override suspend fun createFavourite(body: FavouriteRequestBody): ActionResult = dataSource.createFavourite(body)
    override suspend fun editFavourite(id: String, body: FavouriteRequestBody): ActionResult = dataSource.editFavourite(id, body)
}
