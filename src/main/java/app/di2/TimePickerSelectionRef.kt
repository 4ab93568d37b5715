/*
 * Wraps HistoryCoordinatorImpl.goToTimePicker as a suspending (ZonedDateTime) function, forwarding
 * the time and returning its result as Any?.
 */
package app.di2

import booking2.HistoryCoordinatorImpl
import java.time.ZonedDateTime

internal class TimePickerSelectionRef(private val `$receiver`: HistoryCoordinatorImpl) : suspend (ZonedDateTime) -> Any? {
  override suspend fun invoke(p1: ZonedDateTime): Any? = `$receiver`.goToTimePicker(p1)
}
