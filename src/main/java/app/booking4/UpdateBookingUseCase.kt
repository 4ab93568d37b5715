package app.booking4

import app.booking.model.BookingRequestResult
import app.booking.model.DomainBooking
import app.booking7.BookingOutcome
import result.ActionResult
import result.DataResult

internal interface UpdateBookingUseCase {
    suspend fun updateBooking(booking: DomainBooking): DataResult<BookingRequestResult>
    suspend fun setBookingLanguage(booking: DomainBooking): ActionResult
    /**
     * Works on the booking held in memory rather than one passed in, and reports through
     * BookingOutcome instead of DataResult.
     */
    suspend fun updateBooking(): BookingOutcome
}
