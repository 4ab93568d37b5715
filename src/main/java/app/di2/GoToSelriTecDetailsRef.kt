/*
 * Hands a Booking2 to goToSelriTecDetails on the HistoryCoordinatorImpl viewed as a BookingScreen.
 */
package app.di2

import booking.Booking2
import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl

class GoToSelriTecDetailsRef(private val receiver: HistoryCoordinatorImpl) {
    operator fun invoke(booking: Booking2) = (receiver as BookingScreen).goToSelriTecDetails(booking)
}
