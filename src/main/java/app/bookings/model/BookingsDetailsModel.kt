package app.bookings.model

/** A booking's details as its trip details show them. */
data class BookingsDetailsModel(val booking: BookingSummary)

/** A booking in one line (its ride and driver), and its pickup and destination addresses. */
data class BookingSummary(
    val summary: String?,
    val pickupAddress: String?,
    val destinationAddress: String?,
)
