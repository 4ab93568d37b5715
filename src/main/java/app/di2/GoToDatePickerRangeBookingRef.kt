/*
 * Suspend callback that takes a non-null from and to ZonedDateTime and returns the result of
 * goToDatePicker on the receiver cast as AccountScreen.
 */
package app.di2

import app.intent.AccountScreen
import java.time.ZonedDateTime
import navigation2.PlaceBookingCoordinatorImpl

class GoToDatePickerRangeBookingRef(
    private val receiver: PlaceBookingCoordinatorImpl
) : suspend (ZonedDateTime, ZonedDateTime) -> Any? {
    override suspend fun invoke(from: ZonedDateTime, to: ZonedDateTime): Any? {
        return (receiver as AccountScreen).goToDatePicker(from, to)
    }
}
