package app.di2

import java.time.ZonedDateTime
import navigation2.ElnoViaCoordinatorImpl

/**
 * Suspending adapter for the ride-tracking coordinator's time picker, returning its result.
 */
class TimePickerAlt2Ref(private val target: ElnoViaCoordinatorImpl) :
    suspend (ZonedDateTime) -> Any? {
    override suspend fun invoke(date: ZonedDateTime) =
        target.goToTimePicker(date)
}
