package utils

import java.util.Locale

/** [block] on both values where neither is null, else null. */
fun <A : Any, B : Any, R> safeLet(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/** The language's name, as the profile shows it. */
fun Locale.toDisplayName(): String = CoroutineUtils.displayName(this)
