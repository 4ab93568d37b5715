/*
 * Turns the view model's current prebooking into a calendar event when invoked, hands it to
 * addEventToCalendar, and records the click and its outcome for analytics.
 */
package app.booking6

import app.extensions.getString
import calendar.CalendarEvent
import com.ralvirex.taxibooker.lataxis.newcastle.R
import result.ActionResult

class AddToCalendarAction(private val viewModel: PreBookingViewModel) : (() -> Unit) {

    override fun invoke() {
        viewModel.trackAddToCalendarClick()

        // Any missing address description becomes an empty string, so the title and description
        // are still built when no prebooking is loaded.
        val title = viewModel.getString(R.string.add_calendar_title, viewModel.prebooking?.dropoffAddress?.description.orEmpty())

        val description = viewModel.getString(
            R.string.add_calendar_description,
            viewModel.prebooking?.pickupAddress?.description.orEmpty(),
            viewModel.prebooking?.dropoffAddress?.description.orEmpty(),
        )

        val result = viewModel.addEventToCalendar.invoke(
            CalendarEvent(
                title = title,
                description = description,
                time = viewModel.prebooking?.date,
                location = viewModel.prebooking?.pickupAddress
            )
        )

        // Idle counts as success here; any result other than Idle or Failure records nothing.
        when(result) {
            is ActionResult.Idle -> viewModel.trackAddToCalendarSuccess()
            is ActionResult.Failure -> viewModel.trackAddToCalendarFailure()
            else -> {}
        }
    }

}
