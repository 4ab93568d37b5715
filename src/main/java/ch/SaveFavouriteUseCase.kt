package ch

import com.belronex.core.domain.model.favourites.DomainFavourite
import result.ActionResult

/** Saves a favourite on the server; the outcome is reported as an ActionResult rather than thrown. */
interface SaveFavouriteUseCase {
    suspend fun saveFavourite(favourite: DomainFavourite): ActionResult
}
