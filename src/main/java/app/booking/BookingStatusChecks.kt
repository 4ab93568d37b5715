package app.booking

import bookingmodel.BookingStatus

/** Whether the booking was cancelled (by the passenger, or for them on the server). */
fun BookingStatus.isCancelled(): Boolean = this == BookingStatus.CANCELLED
