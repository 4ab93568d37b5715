/*
 * Contract for adding an event to a calendar and reporting the outcome.
 */
package app.intent

import calendar.CalendarEvent
import result.ActionResult

interface CalendarIntentFactory {
    fun addToCalendar(event: CalendarEvent): ActionResult
}
