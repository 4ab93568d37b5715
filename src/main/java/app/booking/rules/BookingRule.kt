/*
 * Contract for deciding whether a booking's tip is skipped; null is allowed.
 */
package app.booking.rules

import booking.Booking2

interface BookingRule {
    fun isBookingTipSkipped(booking: Booking2): Boolean?
}
