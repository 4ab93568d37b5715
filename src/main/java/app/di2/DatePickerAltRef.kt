/*
 * Suspend function passing a required date and an optional one to goToDatePicker, returning its
 * DataResult with a nullable value.
 */
package app.di2

import java.time.ZonedDateTime
import navigation2.ElnoViaCoordinatorImpl
import result.DataResult

class DatePickerAltRef(private val target: ElnoViaCoordinatorImpl) :
    suspend (ZonedDateTime, ZonedDateTime?) -> DataResult<ZonedDateTime?> {
    override suspend fun invoke(p0: ZonedDateTime, p1: ZonedDateTime?) =
        target.goToDatePicker(p0, p1)
}
