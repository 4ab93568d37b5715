/*
 * Suspend callback that forwards a start time and a nullable end time to checkAvailabilityRange on
 * the receiver cast as BookingScreen, returning its result.
 */
package app.di2

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import java.time.ZonedDateTime

class GoToDatePickerRangeRef(
    private val receiver: HistoryCoordinatorImpl
) : suspend (ZonedDateTime, ZonedDateTime?) -> Any? {
    override suspend fun invoke(from: ZonedDateTime, to: ZonedDateTime?): Any? {
        return (receiver as BookingScreen).checkAvailabilityRange(from, to)
    }
}
