package app.cancellation

/** Why a passenger cancels, with the value analytics reports for it. */
enum class CancellationReason(val analyticsValue: String) {
    WAIT_TIME("wait_time"),
    BOOKING_UPDATE("booking_update"),
    ALTERNATIVE_OPTION("alternative_option"),
    OTHER("other"),
}
