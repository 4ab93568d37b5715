package app.di2

import app.intent.FavouritesScreen

/**
 * Wraps FavouritesScreen.onPickupAddressDismissed (the delivery pickup search is left) as a no-argument function.
 */
class PickupAddressDismissedFunction(private val screen: FavouritesScreen) : () -> Unit {
    override fun invoke() = screen.onPickupAddressDismissed()
}
