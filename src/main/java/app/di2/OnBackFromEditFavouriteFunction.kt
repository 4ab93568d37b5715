package app.di2

import app.navigation3.ManageFavouritesNavigator

/** Wraps ManageFavouritesNavigator.dismiss, leaving the edit-favourite screen unsaved, for injection. */
class OnBackFromEditFavouriteFunction(private val navigator: ManageFavouritesNavigator) : () -> Unit {
    override fun invoke() {
        navigator.dismiss()
    }
}
