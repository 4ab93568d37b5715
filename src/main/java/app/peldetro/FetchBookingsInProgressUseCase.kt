/*
 * Declares a suspending fetch of in-progress bookings with optional cache validity.
 */
package app.peldetro

import booking.Booking2
import result.DataResult

interface FetchBookingsInProgressUseCase {
	suspend fun getBookingsInProgress(validityMillis: Long?): DataResult<List<Booking2>>
}
