/*
 * Contract for loading a booking's content by its booking id.
 */
package app.content

import booking.Booking2
import result.DataResult

interface ContentSource {
    suspend fun fetchContent(bookingId: String): DataResult<Booking2>
}
