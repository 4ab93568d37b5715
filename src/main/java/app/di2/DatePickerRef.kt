/*
 * Suspend function passing two dates to the navigator host's goToDatePicker and returning its
 * result typed as Any?.
 */
package app.di2

import java.time.ZonedDateTime
import navigation2.DatePickerNavigatorHost

class DatePickerRef(private val target: DatePickerNavigatorHost) :
    suspend (ZonedDateTime, ZonedDateTime) -> Any? {
    override suspend fun invoke(date: ZonedDateTime, timezonedDateTime: ZonedDateTime) =
        target.goToDatePicker(date, timezonedDateTime)
}
