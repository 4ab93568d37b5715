package response

import booking.Booking2

/** A pairing intent's outcome: the intent's id and, once paired, the booking. */
data class BookingResponse(
    val pairingIntentId: String?,
    val booking: Booking2?
)
