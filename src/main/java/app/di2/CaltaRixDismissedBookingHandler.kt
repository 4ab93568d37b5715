/*
 * No-argument callback that forwards to onCaltaRixDismissed on PlaceBookingCoordinatorImpl.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

class CaltaRixDismissedBookingHandler(private val receiver: PlaceBookingCoordinatorImpl) : () -> Unit {
    override fun invoke() = receiver.onCaltaRixDismissed()
}
