package app.favourites.ui

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel

class WorkSelectedReference(
    private val viewModel: FavouritesListViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The work type is tracked before the click is handled, so analytics runs even if handling
        // fails.
        viewModel.trackFavouriteSelected(DomainFavouriteType.WORK)
        viewModel.onItemClicked(index)
    }
}
