/*
 * Passes the booking unchanged to BookingScreen.goToHistoryDetails, without suspending the caller.
 */
package app.di2

import booking2.BookingScreen
import booking.Booking2 as DomainBooking

class GoToHistoryDetailsAdapter(private val screen: BookingScreen) : (DomainBooking) -> Unit {
    override fun invoke(p1: DomainBooking) {
        screen.goToHistoryDetails(p1)
    }
}
