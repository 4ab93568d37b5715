/*
 * Casts the HistoryCoordinatorImpl receiver to BookingScreen and calls
 * onDestinationAddressDismissed each time it is invoked.
 */
package app.di2

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl

class DestinationAddressDismissedRef(
    private val receiver: HistoryCoordinatorImpl
) : () -> Unit {
    override fun invoke() {
        (receiver as BookingScreen).onDestinationAddressDismissed()
    }
}
