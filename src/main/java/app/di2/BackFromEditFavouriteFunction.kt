package app.di2

import app.navigation3.ManageFavouritesNavigator

/** Wraps ManageFavouritesNavigator.close, leaving the edit-favourite screen once saved, for injection. */
class BackFromEditFavouriteFunction(private val navigator: ManageFavouritesNavigator) : () -> Unit {
    override fun invoke() {
        navigator.close()
    }
}
