package app.di2

import booking2.HistoryCoordinatorImpl
import booking2.BookingScreen
import booking.Booking2 as DomainBooking

/**
 * Bound reference to goToElnoVia on the history coordinator, as a suspend function of the booking.
 */
class ElnoViaFunction(private val coordinator: HistoryCoordinatorImpl) : suspend (DomainBooking) -> Unit {
    /**
     * The cast requires the history coordinator to implement BookingScreen, otherwise it throws.
     */
    override suspend fun invoke(booking: DomainBooking) {
        (coordinator as BookingScreen).goToElnoVia(booking)
    }
}
