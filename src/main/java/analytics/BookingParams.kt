/*
 * Booking event parameters under fixed keys; null id or waiting time stays in the map as null.
 */
package analytics

class BookingParams(
    bookingId: String?,
    medianWaitingTime: Int?,
    vias: Int
) : EventParams(
    values = mapOf(
        "booking_id" to bookingId,
        "median_waiting_time" to medianWaitingTime,
        "vias" to vias
    )
)
