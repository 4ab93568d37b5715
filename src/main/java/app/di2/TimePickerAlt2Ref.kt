/*
 * Suspend function that opens the coordinator's time picker for a date and returns its DataResult
 * with a nullable value.
 */
package app.di2

import java.time.ZonedDateTime
import navigation2.ElnoViaCoordinatorImpl
import result.DataResult

class TimePickerAlt2Ref(private val target: ElnoViaCoordinatorImpl) :
    suspend (ZonedDateTime) -> DataResult<ZonedDateTime?> {
    override suspend fun invoke(date: ZonedDateTime) =
        target.goToTimePicker(date)
}
