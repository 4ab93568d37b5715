/*
 * Adapts the booking coordinator to a function that opens the set-via-address screen for the given
 * address.
 */
package app.booking.navigation

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

// JVM: (String) -> Unit functional interface adapter.
class GoToSetViaAddressAdapter(private val receiver: PlaceBookingCoordinatorImpl) : (String) -> Unit {
    /**
     * Throws ClassCastException if the coordinator is not an AccountScreen.
     */
    override fun invoke(address: String) {
        (receiver as AccountScreen).goToSetViaAddress(address)
    }
}
