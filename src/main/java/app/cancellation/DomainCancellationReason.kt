/*
 * Pairs a cancellation reason type with an optional free-text comment.
 */
package app.cancellation

data class DomainCancellationReason(
    val cancellationReasonType: CancellationReason,
    val commentText: String?
)
