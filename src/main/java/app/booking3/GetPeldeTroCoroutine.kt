/*
 * Returns the bookings in progress, requested with a null argument, or null when the use case
 * reports an error.
 */
package app.booking3

import booking.Booking2
import result.DataResult

suspend fun getPeldeTroCoroutine(viewModel: BookingViewModel): List<Booking2>? = when (val result = viewModel.fetchBookingsInProgressUseCase.getBookingsInProgress(null)) {
    is DataResult.Success -> result.data
    is DataResult.Error -> null
}
