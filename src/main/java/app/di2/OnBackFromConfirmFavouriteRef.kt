/*
 * Calls onBackFromConfirmFavourite on the AddFavouriteNavigatorImpl through its
 * AddFavouriteNavigator interface.
 */
package app.di2

import app.navigation3.AddFavouriteNavigator
import app.navigation3.AddFavouriteNavigatorImpl

class OnBackFromConfirmFavouriteRef(private val receiver: AddFavouriteNavigatorImpl) {
    operator fun invoke() = (receiver as AddFavouriteNavigator).onBackFromConfirmFavourite()
}
