package bookinglist

import app.bookings.state.BookingState

/** The passenger's bookings of the lists [statuses] (upcoming, active, past), as the API sorts and pages them. */
interface BookingListRepository {
    suspend fun fetchBookingStates(
        pageIndex: Int,
        statuses: List<String>,
        pageSize: Int,
        sort: String,
        fromCompletedAt: String,
        locale: String,
    ): BookingState
}
