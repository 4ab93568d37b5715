package app.booking

import app.domain.booking.BookingPresenterState
import booking.Booking2
import bookingmodel.BookingStatus

/** Whether the booking was cancelled (by the passenger, or for them on the server). */
fun BookingStatus.isCancelled(): Boolean = this == BookingStatus.CANCELLED

/** A driver has taken the booking and its trip is not over (BookingPresenterState.isActive). */
fun BookingStatus.isActive(): Boolean = BookingPresenterState.isActive(Booking2(status = this))
