/*
 * Wraps the favourite type in a CreateFavourite UI action and hands it to the view model.
 */
package app.pickup

import app.model2.UiAction
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class OnAddFavouriteReference(private val viewModel: PickupViewModel) : (DomainFavouriteType) -> Unit {

    override fun invoke(p0: DomainFavouriteType) {
        viewModel.uiActions(UiAction.CreateFavourite(p0))
    }
}
