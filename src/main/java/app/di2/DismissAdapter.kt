/*
 * Forwards each call to ManageFavouritesNavigator.dismiss with no arguments.
 */
package app.di2

import app.navigation3.ManageFavouritesNavigator

class DismissAdapter(private val navigator: ManageFavouritesNavigator) : () -> Unit {
    override fun invoke() {
        navigator.dismiss()
    }
}
