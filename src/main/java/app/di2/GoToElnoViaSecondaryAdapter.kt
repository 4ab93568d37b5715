package app.di2

import booking2.BookingScreen
import booking.Booking2 as DomainBooking

/**
 * Same behaviour as GoToElnoViaAdapter; separate type for distinct injection.
 */
class GoToElnoViaSecondaryAdapter(private val screen: BookingScreen) : suspend (DomainBooking) -> Unit {
    override suspend fun invoke(p1: DomainBooking) {
        screen.goToElnoVia(p1)
    }
}
