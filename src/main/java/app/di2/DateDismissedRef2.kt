/*
 * Casts the HistoryCoordinatorImpl receiver to BookingScreen and calls onDateDismissed each time
 * it is invoked.
 */
package app.di2

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl

class DateDismissedRef2(
    private val receiver: HistoryCoordinatorImpl
) : () -> Unit {
    override fun invoke() {
        (receiver as BookingScreen).onDateDismissed()
    }
}
