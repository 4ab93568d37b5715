/*
 * Reads the current booking from BookingRepository and returns its date, or an error result when
 * no date is available.
 */
package app.booking.date

import java.time.ZonedDateTime
import bookingresult.BookingFetchResult
import booking.BookingRepository
import errors.AppError
import result.DataResult

class BookingDateUseCaseImpl(
    private val bookingRepository: BookingRepository
) : BookingDateUseCase {
    override suspend fun getBookingDate(): DataResult<ZonedDateTime> {
        val result = bookingRepository.getCurrentBooking()
        // Found and cached bookings give the same date field, while BookingNotFound gives null,
        // which becomes the error below.
        val date = when (result) {
            is BookingFetchResult.BookingNotFound -> null
            is BookingFetchResult.FoundBooking -> result.booking.date
            is BookingFetchResult.CachedBooking -> result.booking.date
        }
        return date?.let {
            DataResult.Success(it)
        } ?: DataResult.Error(
            AppError(
                "No date available for current booking"
            )
        )
    }
}
