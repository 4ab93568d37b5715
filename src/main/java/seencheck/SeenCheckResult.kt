/*
 * The outcome of a seen check: seen, not seen, or failed with its error.
 */
package seencheck

import errors.AppError

sealed class SeenCheckResult {
    object Seen : SeenCheckResult()
    object NotSeen : SeenCheckResult()
    data class Error(val error: AppError) : SeenCheckResult()
}
