/*
 * Adapts PlaceBookingCoordinatorImpl.addToCalendar into a (DomainEvent) -> EmptyResult function,
 * passing each event through and returning its result unchanged.
 */
package app.di2

import com.belronex.core.domain.model.calendar.DomainEvent
import com.belronex.core.result.EmptyResult
import navigation2.PlaceBookingCoordinatorImpl

internal class AddToCalendarRef2(private val `$receiver`: PlaceBookingCoordinatorImpl) : (DomainEvent) -> EmptyResult {
  override fun invoke(p1: DomainEvent): EmptyResult = `$receiver`.addToCalendar(p1)
}
