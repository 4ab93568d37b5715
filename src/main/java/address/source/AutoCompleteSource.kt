package address.source

/** Where a list of address suggestions came from; the view model notes when the search was Google's. */
enum class AutoCompleteSource { GOOGLE }
