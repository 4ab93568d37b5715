package app.di2

import app.intent.FavouritesScreen
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Forwards the create-favourite navigation parameters unchanged to
 * FavouritesScreen.goToCreateFavourite.
 */
class GoToCreateFavouriteAdapter(private val screen: FavouritesScreen) : (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) {
        screen.goToCreateFavourite(p1)
    }
}
