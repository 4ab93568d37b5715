/*
 * Loads favourites from the repository into the view model's shared state. On success it replaces
 * the home, work and custom entries. On error the existing state is left as it was.
 */
package app.favourites.ui

import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel
import model.DomainFavourites as FavouriteGroups
import result.DataResult

class FetchFavouritesContinuation(
    private val viewModel: FavouritesListViewModel,
) {
    suspend fun fetch() {
        val result = viewModel.favouritesRepository.fetchBooking()
        when (result) {
            is DataResult.Success -> {
                // The list is cleared before addAll so repeated fetches do not duplicate custom
                // favourites.
                viewModel.customFavourites.clear()
                // A ClassCastException is thrown if the success data is not a DomainFavourites.
                val favourites = result.data as FavouriteGroups
                viewModel.homeFavourite = favourites.home
                viewModel.workFavourite = favourites.work
                viewModel.customFavourites.addAll(favourites.customs)
            }
            is DataResult.Error -> Unit
        }
    }
}
