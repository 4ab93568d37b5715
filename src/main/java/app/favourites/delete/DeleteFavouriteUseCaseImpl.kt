/*
 * Deletes a stored favourite through the repository, and refuses a favourite that has no id.
 */
package app.favourites.delete

import errors.AppError
import app.favourites.data.FavouriteRepositoryImpl
import app.favourites.repository.FavouriteRepository
import result.ActionResult
import com.belronex.core.domain.model.favourites.DomainFavourite

class DeleteFavouriteUseCaseImpl(
    favouriteRepository: FavouriteRepositoryImpl
) : FavouriteDeleter {

    private val favouriteRepository: FavouriteRepository = favouriteRepository

    override suspend fun deleteFavourite(domainFavourite: DomainFavourite): ActionResult {
        // The repository's result is returned unchanged, while a null id never reaches the
        // repository and yields a failure instead.
        return domainFavourite.id?.let { id ->
            favouriteRepository.deleteFavourite(id)
        } ?: ActionResult.Failure(
            AppError("Unable to delete a favourite without an id.")
        )
    }
}
