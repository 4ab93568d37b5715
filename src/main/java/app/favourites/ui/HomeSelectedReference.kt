/*
 * Handles a tap on the home favourite: it records the selection as HOME for analytics, then
 * forwards the tapped index to the view model's click handling.
 */
package app.favourites.ui

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel

class HomeSelectedReference(
    private val viewModel: FavouritesListViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Tracking happens before onItemClicked, so the event is logged even if the click changes
        // screen state.
        viewModel.trackFavouriteSelected(DomainFavouriteType.HOME)
        viewModel.onItemClicked(index)
    }
}
