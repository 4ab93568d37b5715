package util

import kotlinx.coroutines.delay

/** [block] of both values, or null when either is missing. */
inline fun <A, B, R> letBoth(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/** The request result of a booking's answer, or null when it lacks the id or the confirmation flag. */
fun <T> mapToRequestResult(bookingId: String?, requiresConfirmation: Boolean?, mapper: (String, Boolean) -> T): T? =
    letBoth(bookingId, requiresConfirmation, mapper)

/** Runs [block] after [millis] milliseconds. */
suspend fun <T> withDelay(millis: Long, block: suspend () -> T): T {
    delay(millis)
    return block()
}
