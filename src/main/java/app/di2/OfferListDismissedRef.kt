/*
 * Plain function telling the place-booking coordinator that the offer list was dismissed.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

class OfferListDismissedRef(private val target: PlaceBookingCoordinatorImpl) :
    () -> Unit {
    override fun invoke() {
        target.onOfferListDismissed()
    }
}
