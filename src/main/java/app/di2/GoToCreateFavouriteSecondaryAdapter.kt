/*
 * Passes a DomainNavigationParams.CreateFavourite unchanged to AccountScreen.goToCreateFavourite.
 * Unlike GoToCreateFavouriteAdapter, it takes the domain type rather than a UiAction.
 */
package app.di2

import app.intent.AccountScreen
import com.belronex.core.domain.model.DomainNavigationParams

class GoToCreateFavouriteSecondaryAdapter(private val screen: AccountScreen) : (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) {
        screen.goToCreateFavourite(p1)
    }
}
