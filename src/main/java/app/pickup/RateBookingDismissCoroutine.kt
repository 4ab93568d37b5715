/*
 * Passes the possibly null booking to the active booking's observe call.
 */
package app.pickup

import booking.Booking2

suspend fun PickupViewModel.rateBookingDismiss(ratingData: Booking2?) {
    activeBooking.observe(ratingData)
}
