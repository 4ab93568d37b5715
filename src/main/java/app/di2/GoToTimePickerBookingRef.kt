/*
 * Suspend callback that passes one ZonedDateTime to goToTimePicker on the receiver cast as
 * AccountScreen and returns that call's result.
 */
package app.di2

import app.intent.AccountScreen
import java.time.ZonedDateTime
import navigation2.PlaceBookingCoordinatorImpl

class GoToTimePickerBookingRef(
    private val receiver: PlaceBookingCoordinatorImpl
) : suspend (ZonedDateTime) -> Any? {
    override suspend fun invoke(time: ZonedDateTime): Any? {
        return (receiver as AccountScreen).goToTimePicker(time)
    }
}
