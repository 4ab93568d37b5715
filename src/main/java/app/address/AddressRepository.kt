/*
 * Builds the address search's suggestion list from one of two sources, chosen by the text: saved
 * favourites for null or blank text, the autocomplete API otherwise. Failures from either come
 * back as DataResult.Error, and the second value of AutoCompleteItems is null in every branch
 * here.
 */
package app.address

import address.autocomplete.AutoCompleteAddFavourite
import address.autocomplete.AutoCompleteDataSource
import address.autocomplete.AutoCompleteFavourite
import address.autocomplete.AutoCompleteItem
import address.autocomplete.AutoCompleteItems
import address.autocomplete.AutoCompleteSuggestion
import app.network.NetworkCaller
import app.network.NetworkResult
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import datasource.FavouritesDataSource
import errors.AppError
import java.util.Locale
import result.DataResult

/**
 * The address search's suggestions: for a typed text, the places of the passenger API that match it; for no text,
 * the saved places when asked for (home and work, each offered to be added while it is not saved, then the others).
 */
class AddressRepository(
    private val api: NetworkCaller<AutoCompleteApi>,
    private val favourites: FavouritesDataSource,
) : AutoCompleteDataSource {
    override suspend fun fetchSuggestions(appendFavourites: Boolean, text: String?): DataResult<AutoCompleteItems> {
        // Blank text counts as empty, so "  " gives favourites or nothing and never an API call.
        if (text.isNullOrBlank()) {
            // Empty text without favourites gives an empty success, not an error.
            if (!appendFavourites) return DataResult.Success(AutoCompleteItems(emptyList(), null))
            // At most MAX_FAVOURITES (20) are requested, and a failed fetch is passed back as it
            // is.
            val saved = when (val result = favourites.fetchFavourites(MAX_FAVOURITES)) {
                is DataResult.Success -> result.data
                is DataResult.Error -> return result
            }
            // Home and work take the first two places, each as the saved favourite or as an offer
            // to add it, then the custom ones follow; with only work saved, the list is add-home,
            // work, customs.
            val items = listOf(saved.home.orAdd(DomainFavouriteType.HOME), saved.work.orAdd(DomainFavouriteType.WORK)) +
                saved.customs.map { AutoCompleteFavourite(it.id, it) }
            return DataResult.Success(AutoCompleteItems(items, null))
        }
        // The typed text goes with the device's language code, such as "en".
        return when (val result = api.safeExecute { api.service.autocomplete(text, Locale.getDefault().language) }) {
            is NetworkResult.Success -> DataResult.Success(
                AutoCompleteItems(result.body.orEmpty().mapNotNull { place -> place.id?.let { AutoCompleteSuggestion(it, place) } }, null)
            )
            else -> DataResult.Error(AppError(message = "network error - unable to fetch address suggestions"))
        }
    }

    private fun DomainFavourite?.orAdd(type: DomainFavouriteType): AutoCompleteItem =
        this?.let { AutoCompleteFavourite(it.id, it) } ?: AutoCompleteAddFavourite(type)

    private companion object {
        const val MAX_FAVOURITES = 20
    }
}
