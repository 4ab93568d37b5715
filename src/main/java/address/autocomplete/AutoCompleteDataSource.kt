package address.autocomplete

import result.DataResult

/**
 * Text may be null; an empty text asks for the default suggestions.
 */
interface AutoCompleteDataSource {
    suspend fun fetchSuggestions(appendFavourites: Boolean, text: String?): DataResult<AutoCompleteItems>
}
