/*
 * Passes the UiAction.CreateFavourite argument unchanged to FavouritesScreen.goToCreateFavourite.
 * GoToCreateFavouriteReference below is this same class under another name.
 */
package app.di2

import app.intent.FavouritesScreen
import app.model2.UiAction

class GoToCreateFavouriteAdapter(private val screen: FavouritesScreen) : (UiAction.CreateFavourite) -> Unit {
    override fun invoke(p1: UiAction.CreateFavourite) {
        screen.goToCreateFavourite(p1)
    }
}

/** The delivery address search's name for it. */
typealias GoToCreateFavouriteReference = GoToCreateFavouriteAdapter
