package app.favourites.data

import app.favourites.repository.FavouriteRepository
import datasource.FavouritesDataSource
import favourites.FavouritesNetworkDataSource
import result.ActionResult

/** The saved places on the server. */
class FavouriteRepositoryImpl(dataSource: FavouritesNetworkDataSource) : FavouriteRepository {
    private val dataSource: FavouritesDataSource = dataSource

    override suspend fun deleteFavourite(id: String): ActionResult = dataSource.deleteFavourite(id)
}
