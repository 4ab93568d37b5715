/*
 * Contract for writing a booking and then confirming it, or only writing it in memory.
 */
package hl

import booking.Booking2
import result.DataResult

interface UpdateAndConfirmCurrentBookingUseCase {
    suspend fun updateAndConfirmBooking(booking: Booking2): DataResult<Booking2>
    suspend fun updateCurrentBookingInMemory(booking: Booking2): DataResult<Booking2>
}
