/*
 * Wraps PlaceBookingCoordinatorImpl.goToTimePicker as a suspending (ZonedDateTime) function,
 * passing the time through and returning the result as Any?.
 */
package app.di2

import java.time.ZonedDateTime
import navigation2.PlaceBookingCoordinatorImpl

class TimePickerPrebookingRef(private val `$receiver`: PlaceBookingCoordinatorImpl) : suspend (ZonedDateTime) -> Any? {
  override suspend fun invoke(p1: ZonedDateTime): Any? = `$receiver`.goToTimePicker(p1)
}
