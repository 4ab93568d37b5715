package ch

import app.favourites.data.FavouriteRepositoryImpl
import app.favourites.repository.FavouriteRepository
import com.belronex.core.domain.model.favourites.DomainFavourite
import mappers.toRequestBody
import result.ActionResult

class SaveFavouriteUseCaseImpl(favouriteRepository: FavouriteRepositoryImpl) : SaveFavouriteUseCase {
    private val favouriteRepository: FavouriteRepository = favouriteRepository

    /** A favourite without an id is new and is created; one with an id is changed in place. */
    override suspend fun saveFavourite(favourite: DomainFavourite): ActionResult {
        val body = favourite.toRequestBody()
        return favourite.id?.let { id -> favouriteRepository.editFavourite(id, body) }
            ?: favouriteRepository.createFavourite(body)
    }
}
