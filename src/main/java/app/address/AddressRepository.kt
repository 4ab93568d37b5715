package app.address

import address.autocomplete.AutoCompleteDataSource
import address.autocomplete.AutoCompleteItems
import address.autocomplete.AutoCompleteSuggestion
import app.network.NetworkCaller
import app.network.NetworkResult
import errors.AppError
import java.util.Locale
import result.DataResult

/** The address search's suggestions: the places of the passenger API that match the typed text. */
class AddressRepository(private val api: NetworkCaller<AutoCompleteApi>) : AutoCompleteDataSource {
    override suspend fun fetchSuggestions(appendFavourites: Boolean, text: String?): DataResult<AutoCompleteItems> {
        if (text.isNullOrBlank()) return DataResult.Success(AutoCompleteItems(emptyList(), null))
        return when (val result = api.safeExecute { api.service.autocomplete(text, Locale.getDefault().language) }) {
            is NetworkResult.Success -> DataResult.Success(
                AutoCompleteItems(result.body.orEmpty().mapNotNull { place -> place.id?.let { AutoCompleteSuggestion(it, place) } }, null)
            )
            else -> DataResult.Error(AppError(message = "network error - unable to fetch address suggestions"))
        }
    }
}
