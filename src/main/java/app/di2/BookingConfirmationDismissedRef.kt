/*
 * Suspend callback that forwards the booking confirmation dismissal to the receiver cast as
 * AccountScreen and returns that call's result unchanged.
 */
package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class BookingConfirmationDismissedRef(
    private val receiver: PlaceBookingCoordinatorImpl
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return (receiver as AccountScreen).onBookingConfirmationDismissed()
    }
}
