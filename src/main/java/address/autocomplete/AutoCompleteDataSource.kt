package address.autocomplete

/**
 * Result type is Any?, so callers must check what comes back; text may be null.
 */
interface AutoCompleteDataSource {
    suspend fun fetchSuggestions(appendFavourites: Boolean, text: String?): Any?
}
