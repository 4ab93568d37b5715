package mq

import app.bookings.model.BookingSummary
import booking.Booking2

/** The booking's summary for its trip details: its ride and its driver (once one is sent), pickup and destination. */
fun paymentDetailsFrom(booking: Booking2): BookingSummary =
    BookingSummary(
        summary = listOfNotNull(booking.offerRequest?.name, booking.driver?.name).joinToString(" · ").ifEmpty { null },
        pickupAddress = booking.pickupAddress?.description,
        destinationAddress = booking.dropoffAddress?.description,
    )
