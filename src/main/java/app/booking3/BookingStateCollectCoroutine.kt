/*
 * Suspends while feeding each booking state from the view model into the activity's bottom sheet.
 */
package app.booking3

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

internal suspend fun collectBookingState(activity: BookingActivity) {
    BookingActivity.viewModelFor(activity).bookingStateFlow.collect(BookingStateCollector(activity))
}
