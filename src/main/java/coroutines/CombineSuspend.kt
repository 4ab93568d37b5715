package coroutines

/** Runs [block] with both values when neither is null; null otherwise. */
suspend fun <A : Any, B : Any, R> combineSuspend(first: A?, second: B?, block: suspend (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null
