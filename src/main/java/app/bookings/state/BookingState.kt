/*
 * Models the outcome of a booking query: either a page of bookings with a flag telling whether it
 * is the last page, or an error.
 */
package app.bookings.state

import errors.AppError
import booking.Booking2 as Booking

sealed class BookingState {
    data class Bookings(val bookings: List<Booking>, val isLastPage: Boolean) : BookingState()
    data class Error(val errors: AppError) : BookingState()
}
