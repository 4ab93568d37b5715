package app.di2

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import com.belronex.core.domain.model.calendar.DomainEvent
import com.belronex.core.result.EmptyResult

/**
 * Adds the event to the calendar and hands back its EmptyResult unchanged.
 */
class AddToCalendarRef(
    private val receiver: HistoryCoordinatorImpl
) : (DomainEvent) -> EmptyResult {
    override fun invoke(event: DomainEvent): EmptyResult {
        // Throws ClassCastException if the receiver is not a BookingScreen.
        return (receiver as BookingScreen).addToCalendar(event)
    }
}
