package app.util

/** [block] on this value and [other] when neither is null; null otherwise. */
inline fun <A, B, R> A?.cgetWith(other: B?, block: (A, B) -> R): R? =
    if (this != null && other != null) block(this, other) else null
