package analytics

/**
 * The reason is non-null and always sent; a null text is dropped.
 */
class CancellationParams(
    cancellationReason: String,
    cancellationText: String?
) : EventParams(
    values = mapOf(
        "cancellation_reason" to cancellationReason,
        "cancellation_text" to cancellationText
    )
)
