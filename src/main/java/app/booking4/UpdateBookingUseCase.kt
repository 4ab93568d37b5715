/*
 * Declares a contract for updating a given booking, confirming a booking with a language token,
 * and updating the booking currently held in memory.
 */
package app.booking4

import booking.Booking2 as DomainBooking
import model.BookingRequestResult
import app.booking7.BookingOutcome
import result.ActionResult
import result.DataResult

interface UpdateBookingUseCase {
    suspend fun updateBooking(booking: DomainBooking): DataResult<BookingRequestResult>
    suspend fun setBookingLanguage(booking: DomainBooking): ActionResult
    suspend fun updateBooking(): BookingOutcome
}
