/*
 * Runs favourites operations over the network. Each method wraps a FavouritesApi call in
 * NetworkCaller.safeExecute and turns the NetworkResult into a result type. Write operations
 * return ActionResult.Idle on success, and the fetch returns DataResult holding DomainFavourites.
 * HTTP errors are converted from the error body by ErrorMapper. Every other outcome becomes a
 * failure with a fixed message naming the operation.
 */
package favourites

import com.belronex.core.data.model.favourites.FavouriteRequestBody
import datasource.FavouritesDataSource
import mappers.toDomain
import mapper.ErrorMapper
import result.ActionResult
import result.DataResult
import app.network.NetworkCaller
import app.network.NetworkResult
import errors.AppError
import model.DomainFavourites

class FavouritesNetworkDataSource(val api: NetworkCaller<FavouritesApi>) :
    FavouritesDataSource {

    override suspend fun editFavourite(
        favouriteId: String,
        body: FavouriteRequestBody,
    ): ActionResult {
        // The else branch covers every NetworkResult other than Success and HttpError.
        return when (val result = api.safeExecute { api.service.updateFavourite(favouriteId, body) }) {
            is NetworkResult.Success -> ActionResult.Idle

            is NetworkResult.HttpError -> ActionResult.Failure(ErrorMapper.map(result.errorBody))

            else -> ActionResult.Failure(AppError(message = "network error - unable to edit favourite"))
        }
    }

    override suspend fun deleteFavourite(favouriteId: String): ActionResult {
        return when (val result = api.safeExecute { api.service.deleteFavourite(favouriteId) }) {
            is NetworkResult.Success -> ActionResult.Idle

            is NetworkResult.HttpError -> ActionResult.Failure(ErrorMapper.map(result.errorBody))

            else -> ActionResult.Failure(AppError(message = "network error - unable to delete favourite"))
        }
    }

    override suspend fun createFavourite(body: FavouriteRequestBody): ActionResult {
        return when (val result = api.safeExecute { api.service.createFavourite(body) }) {
            is NetworkResult.Success -> ActionResult.Idle

            is NetworkResult.HttpError -> ActionResult.Failure(ErrorMapper.map(result.errorBody))

            else -> ActionResult.Failure(AppError(message = "network error - unable to create favourite"))
        }
    }

    override suspend fun fetchFavourites(maxPerPage: Int): DataResult<DomainFavourites> {
        // Only page 0 is requested, and this method never asks for later pages.
        return when (val result = api.safeExecute { api.service.fetchFavourites(page = 0, maxPerPage) }) {
            is NetworkResult.Success -> {
                val response = result.body
                // A successful reply with no body counts as an error, not as an empty list of
                // favourites.
                if (response != null) {

                    // Entries whose id is null or blank are dropped before mapping. A home with id
                    // "" becomes a null home, and customs with ids "a" and " " keep only "a".
                    val favouriteHome = response.home?.takeIf { !it.id.isNullOrBlank() }?.toDomain()
                    val favouriteWork = response.work?.takeIf { !it.id.isNullOrBlank() }?.toDomain()
                    // A missing customs list becomes an empty list, so customs is never null.
                    val favouriteCustoms = response.customs?.filter { !it.id.isNullOrBlank() }?.map { it.toDomain() }
                        ?: emptyList()

                    val domainFavourites = DomainFavourites(
                        home = favouriteHome,
                        work = favouriteWork,
                        customs = favouriteCustoms
                    )
                    DataResult.Success(domainFavourites)
                } else {
                    DataResult.Error(AppError(message = "network error - unexpected null response body"))
                }
            }

            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))

            else -> DataResult.Error(AppError(message = "network error - unable to fetch favourites"))
        }
    }

}
