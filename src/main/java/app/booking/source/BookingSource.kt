package app.booking.source

import favourites.model.Booking
import result.DataResult

/**
 * Supplies the booking the rest of the booking flow works from.
 */
interface BookingSource {
    suspend fun fetchBooking(): DataResult<Booking>
}
