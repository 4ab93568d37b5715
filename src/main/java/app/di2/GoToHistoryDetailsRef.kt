/*
 * Hands a Booking2 to goToHistoryDetails on the HistoryCoordinatorImpl, which must implement
 * BookingScreen.
 */
package app.di2

import booking.Booking2
import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl

class GoToHistoryDetailsRef(private val receiver: HistoryCoordinatorImpl) {
    operator fun invoke(booking: Booking2) = (receiver as BookingScreen).goToHistoryDetails(booking)
}
