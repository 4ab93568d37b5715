package app.di2

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import calendar.CalendarEvent
import result.ActionResult

/**
 * Adds the event to the calendar and hands back its ActionResult unchanged.
 */
class AddToCalendarRef(
    private val receiver: HistoryCoordinatorImpl
) : (CalendarEvent) -> ActionResult {
    override fun invoke(event: CalendarEvent): ActionResult {
        // Throws ClassCastException if the receiver is not a BookingScreen.
        return (receiver as BookingScreen).resolveCardState(event)
    }
}
