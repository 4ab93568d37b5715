package gi

import result.DataResult
import tip.BookingTip

/** The tip of the booking in progress. */
interface BookingTipUseCase {
    suspend fun fetchBookingTip(refresh: Boolean): DataResult<BookingTip>
}
