/*
 * Cancellation event parameters: the chosen reason and an optional free-text comment, under fixed
 * keys.
 */
package analytics

class CancellationParams(
    cancellationOption: String,
    cancellationComment: String?
) : EventParams(
    values = mapOf(
        "cancellation_reason" to cancellationOption,
        "cancellation_text" to cancellationComment
    )
)
