/*
 * Calls goToDateSelection on the host, which invoke casts to FavouritesScreen; a host lacking that
 * interface throws ClassCastException.
 */
package app.booking.navigation

import app.intent.FavouritesScreen
import navigation2.DatePickerNavigatorHost

class GoToDateSelectionRefDelivery(private val receiver: DatePickerNavigatorHost) : () -> Unit {
    override fun invoke() = (receiver as FavouritesScreen).goToDateSelection()
}
