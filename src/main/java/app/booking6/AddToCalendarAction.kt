package app.booking6

import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Click handler that builds a calendar event from the loaded prebooking and reports the outcome to
 * analytics.
 */
class AddToCalendarAction(private val viewModel: PreBookingViewModel) : (() -> Unit) {

    override fun invoke() {
        viewModel.trackAddToCalendarClick()

        // A missing prebooking or destination yields an empty description, so the title is still
        // built rather than failing.
        val title = viewModel.getString(R.string.add_calendar_title, viewModel.prebooking?.destinationAddress?.description.orEmpty())

        val description = viewModel.getString(
            R.string.add_calendar_description,
            viewModel.prebooking?.pickupAddress?.description.orEmpty(),
            viewModel.prebooking?.destinationAddress?.description.orEmpty(),
        )

        val result = viewModel.addEventToCalendar.invoke(
            CalendarEvent(
                title = title,
                description = description,
                time = viewModel.prebooking?.pickupTime,
                location = viewModel.prebooking?.pickupAddress
            )
        )

        // Results other than Success or Failure are not tracked.
        when(result) {
            is CompletableResult.Success -> viewModel.trackAddToCalendarSuccess()
            is CompletableResult.Failure -> viewModel.trackAddToCalendarFailure()
            else -> {}
        }
    }

}
