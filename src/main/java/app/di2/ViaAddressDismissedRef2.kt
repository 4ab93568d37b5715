/*
 * Casts the PlaceBookingCoordinatorImpl receiver to AccountScreen and calls onViaAddressDismissed
 * each time it is invoked.
 */
package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class ViaAddressDismissedRef2(
    private val receiver: PlaceBookingCoordinatorImpl
) : () -> Unit {
    override fun invoke() {
        (receiver as AccountScreen).onViaAddressDismissed()
    }
}
