package history

import app.bookings.state.BookingState

/** One of the passenger's booking lists in the history, a page at a time. */
interface HistoryRepository {
    suspend fun getBookingHistory(page: Int): BookingState
}
