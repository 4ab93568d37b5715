/*
 * Calls goToSetFlightInfo on the history coordinator, cast to BookingScreen at each invoke.
 */
package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl

class GoToSetFlightInfoRefBooking(private val coordinator: HistoryCoordinatorImpl) : () -> Unit {
    override fun invoke() = (coordinator as BookingScreen).goToSetFlightInfo()
}
