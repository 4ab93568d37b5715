package app.domain.booking

import booking.Booking2
import bookingmodel.BookingStatus

/**
 * The booking status rules the screens share. Active is a booking that a driver has taken and
 * whose trip is not over: ride tracking shows it, while a booking still waiting for its driver
 * (booked, assigning a driver) goes to the pending screen. Ride tracking picks its screen by the
 * status's index: 1 and 2 are the bookings no driver was found for.
 */
object BookingPresenterState {
    private val active = setOf(
        BookingStatus.ACCEPTED, BookingStatus.ALLOCATED, BookingStatus.ENROUTE, BookingStatus.ENROUTE_BID,
        BookingStatus.PICKING_UP, BookingStatus.ARRIVED, BookingStatus.POB, BookingStatus.ONBOARD,
        BookingStatus.DROPPING_OFF
    )

    fun isActive(booking: Booking2): Boolean = booking.status in active

    fun statusSwitchIndex(status: BookingStatus?): Int = when (status) {
        BookingStatus.DRIVER_NOT_FOUND -> 1
        BookingStatus.NO_DRIVERS -> 2
        else -> 0
    }

    /** A trip that is over, whose tip the passenger may give. */
    fun isCompleted(booking: Booking2): Boolean =
        booking.status == BookingStatus.COMPLETED_READY || booking.status == BookingStatus.COMPLETED

    /** A finished trip with a fare, which the tip after the ride is added to. */
    fun isTipEligible(booking: Booking2): Boolean = isCompleted(booking) && booking.pricing?.totalPrice != null
}
