/*
 * Plain function telling the place-booking coordinator that the pickup address was dismissed.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

class PickupAddressDismissedRef(private val target: PlaceBookingCoordinatorImpl) :
    () -> Unit {
    override fun invoke() {
        target.onPickupAddressDismissed()
    }
}
