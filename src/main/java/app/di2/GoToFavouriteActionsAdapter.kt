/*
 * Passes the DomainFavourite unchanged to FavouritesScreen.goToFavouriteActions.
 * GoToFavouriteActionsFunction below is this same class under a second name, so both names refer
 * to one type.
 */
package app.di2

import app.intent.FavouritesScreen
import com.belronex.core.domain.model.favourites.DomainFavourite

class GoToFavouriteActionsAdapter(private val screen: FavouritesScreen) : (DomainFavourite) -> Unit {
    override fun invoke(p1: DomainFavourite) {
        screen.goToFavouriteActions(p1)
    }
}

/** The delivery address search's name for it. */
typealias GoToFavouriteActionsFunction = GoToFavouriteActionsAdapter
