/*
 * Calls onViaAddressDismissed on the HistoryCoordinatorImpl cast to BookingScreen.
 */
package app.di2

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl

class ViaAddressDismissedRef(private val receiver: HistoryCoordinatorImpl) {
    operator fun invoke() = (receiver as BookingScreen).onViaAddressDismissed()
}
