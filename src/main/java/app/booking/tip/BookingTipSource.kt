/*
 * Contract for a suspending fetch that yields a booking fetch result.
 */
package app.booking.tip

import bookingresult.BookingFetchResult

interface BookingTipSource {
    suspend fun fetchTip(): BookingFetchResult
}
