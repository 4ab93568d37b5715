package app.di2

import booking2.BookingScreen
import booking.Booking2 as DomainBooking

/**
 * Suspend wrapper forwarding the booking unchanged to BookingScreen.goToElnoVia.
 */
class GoToElnoViaAdapter(private val screen: BookingScreen) : suspend (DomainBooking) -> Unit {
    override suspend fun invoke(p1: DomainBooking) {
        screen.goToElnoVia(p1)
    }
}
