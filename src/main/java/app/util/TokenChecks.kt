package app.util

/** Runs [block] with both tokens when both are present; null otherwise. */
inline fun <R> onTokensPresent(first: String?, second: String?, block: (String, String) -> R): R? =
    if (first != null && second != null) block(first, second) else null
