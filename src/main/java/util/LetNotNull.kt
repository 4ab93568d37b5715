package util

/** Runs [block] with both values when neither is null; otherwise null. */
inline fun <A : Any, B : Any, R> letNotNull(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null
