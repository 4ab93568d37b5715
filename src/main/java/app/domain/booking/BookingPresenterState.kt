package app.domain.booking

import booking.Booking2
import bookingmodel.BookingStatus

/**
 * The booking status rules the screens share. Active is a booking that a driver has taken and
 * whose trip is not over: ride tracking shows it, while a booking still waiting for its driver
 * (booked, assigning a driver) goes to the pending screen.
 */
object BookingPresenterState {
    private val active = setOf(
        BookingStatus.ACCEPTED, BookingStatus.ALLOCATED, BookingStatus.ENROUTE, BookingStatus.ENROUTE_BID,
        BookingStatus.PICKING_UP, BookingStatus.ARRIVED, BookingStatus.POB, BookingStatus.ONBOARD,
        BookingStatus.DROPPING_OFF
    )

    fun isActive(booking: Booking2): Boolean = booking.status in active
}
