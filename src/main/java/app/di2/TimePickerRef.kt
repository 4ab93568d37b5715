/*
 * Suspend function forwarding a date to the navigator host's goToTimePicker and returning its
 * result as Any?.
 */
package app.di2

import java.time.ZonedDateTime
import navigation2.DatePickerNavigatorHost

class TimePickerRef(private val target: DatePickerNavigatorHost) :
    suspend (ZonedDateTime) -> Any? {
    override suspend fun invoke(date: ZonedDateTime) =
        target.goToTimePicker(date)
}
