/*
 * Casts the receiver to AccountScreen and calls onCaltaRixDismissed. The cast throws
 * ClassCastException if the receiver is not an AccountScreen.
 */
package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class CaltaRixDismissRef(
    private val receiver: PlaceBookingCoordinatorImpl
) : () -> Unit {
    override fun invoke() {
        (receiver as AccountScreen).onCaltaRixDismissed()
    }
}
