/*
 * Suspend callback that passes one ZonedDateTime to checkAvailability on the receiver cast as
 * BookingScreen and returns whatever that call yields.
 */
package app.di2

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import java.time.ZonedDateTime

class GoToTimePickerRef2(
    private val receiver: HistoryCoordinatorImpl
) : suspend (ZonedDateTime) -> Any? {
    override suspend fun invoke(time: ZonedDateTime): Any? {
        return (receiver as BookingScreen).checkAvailability(time)
    }
}
