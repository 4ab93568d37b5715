package suggestions

/** The kind of an address suggestion row, which picks its colours. */
enum class SuggestionType { SUGGESTION, RECENT, FAVOURITE }
