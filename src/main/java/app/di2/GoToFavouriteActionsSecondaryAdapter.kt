/*
 * Passes the DomainFavourite unchanged to AccountScreen.goToFavouriteActions, not to the
 * favourites screen's method.
 */
package app.di2

import app.intent.AccountScreen
import com.belronex.core.domain.model.favourites.DomainFavourite

class GoToFavouriteActionsSecondaryAdapter(private val screen: AccountScreen) : (DomainFavourite) -> Unit {
    override fun invoke(p1: DomainFavourite) {
        screen.goToFavouriteActions(p1)
    }
}
