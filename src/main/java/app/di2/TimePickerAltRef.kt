/*
 * Suspend function opening the place-booking coordinator's time picker for a date, returning a
 * result typed Any?.
 */
package app.di2

import java.time.ZonedDateTime
import navigation2.PlaceBookingCoordinatorImpl

class TimePickerAltRef(private val target: PlaceBookingCoordinatorImpl) :
    suspend (ZonedDateTime) -> Any? {
    override suspend fun invoke(date: ZonedDateTime) =
        target.goToTimePicker(date)
}
