/*
 * Forwards each call to FavouritesScreen.onDeliveryAddressDismissed with no arguments.
 */
package app.di2

import app.intent.FavouritesScreen

class DeliveryAddressDismissedAdapter(private val screen: FavouritesScreen) : () -> Unit {
    override fun invoke() {
        screen.onDeliveryAddressDismissed()
    }
}
