package booking

import bookingresult.BookingFetchResult

/** Gives the current booking, telling a booking being made from a placed one. */
interface BookingRepository {
    suspend fun getCurrentBooking(): BookingFetchResult
}
