package state

/** What a screen that failed to load tells. */
data class ErrorState(val message: String? = null)
