package app.favourites.ui

import app.model2.UiAction
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel

/** The row of an unset work place: opens the add-favourite flow for it. */
class AddWorkReference(
    private val viewModel: FavouritesListViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.refreshJob = null
        viewModel.onDeleteRequested(UiAction.CreateFavourite(DomainFavouriteType.WORK))
    }
}
