/*
 * Suspending invoke that forwards to onBookingConfirmationDismissed on
 * PlaceBookingCoordinatorImpl.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

class BookingConfirmationDismissedHandler(private val receiver: PlaceBookingCoordinatorImpl) {
    suspend fun invoke() = receiver.onBookingConfirmationDismissed()
}
