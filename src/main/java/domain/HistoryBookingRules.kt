package domain

import app.domain.booking.BookingPresenterState
import booking.Booking2
import bookingmodel.BookingStatus

/** How the history lists show a booking and where choosing it goes. */

/** A trip in progress (a driver took it): its price is not known yet, and choosing it opens its ride tracking. */
fun Booking2.isPriceHidden(): Boolean = BookingPresenterState.isActive(this)

/** A booking that is over (completed or cancelled): the list shows how it ended, and choosing it opens its details. */
fun Booking2.isStatusVisible(): Boolean = status in setOf(
    BookingStatus.COMPLETED_READY, BookingStatus.COMPLETED, BookingStatus.CANCELLED, BookingStatus.DISPATCH_CANCELLED,
    BookingStatus.DRIVER_NOT_FOUND, BookingStatus.NO_DRIVERS
)

/** A booking whose state the app doesn't know, which opens nothing. */
fun Booking2.isHidden(): Boolean = status == null || status == BookingStatus.UNKNOWN
