/*
 * Calls goToPaymentSelector on the host cast to FavouritesScreen; it keeps only the host and no
 * reference metadata.
 */
package app.booking.navigation

import app.intent.FavouritesScreen
import navigation2.DatePickerNavigatorHost

class GoToPaymentSelectorRefDelivery(private val receiver: DatePickerNavigatorHost) : () -> Unit {
    override fun invoke() = (receiver as FavouritesScreen).goToPaymentSelector()
}
