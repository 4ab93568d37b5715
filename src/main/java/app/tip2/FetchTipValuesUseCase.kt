/*
 * Contract for loading the list of tip choices for a booking.
 */
package app.tip2

import result.DataResult
import tip.BookingTip

interface FetchTipValuesUseCase {
    suspend fun fetchTips(): DataResult<List<BookingTip>>
}
