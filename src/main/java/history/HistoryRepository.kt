package history

import app.bookings.state.BookingState
import booking.Booking2
import result.DataResult

/** One of the passenger's booking lists in the history, a page at a time; and one booking's details. */
interface HistoryRepository {
    suspend fun getBookingHistory(page: Int): BookingState

    suspend fun fetchBookingDetails(bookingId: String): DataResult<Booking2>
}
