/*
 * Makes the same ManageFavouritesNavigator.dismiss call as DismissAdapter, under its own type.
 */
package app.di2

import app.navigation3.ManageFavouritesNavigator

class DismissSecondaryAdapter(private val navigator: ManageFavouritesNavigator) : () -> Unit {
    override fun invoke() {
        navigator.dismiss()
    }
}
