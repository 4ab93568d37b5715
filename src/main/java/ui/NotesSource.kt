package ui

import booking.BookingRepository
import bookingresult.BookingFetchResult
import errors.AppError
import result.DataResult

/** The notes for the driver that the booking being made already has (none is an empty note), for the notes screen to start from. */
class NotesSource(private val bookings: BookingRepository) {
    suspend fun load(): DataResult<String> = when (val result = bookings.getCurrentBooking()) {
        is BookingFetchResult.FoundBooking -> DataResult.Success(result.booking.notes.orEmpty())
        else -> DataResult.Error(AppError("No booking is being made"))
    }
}
