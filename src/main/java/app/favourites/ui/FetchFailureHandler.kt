/*
 * Called when fetching favourites ends with a Throwable or null. It sets visibility to 0 and then
 * rebuilds the items.
 */
package app.favourites.ui

import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel

class FetchFailureHandler(
    private val viewModel: FavouritesListViewModel,
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        // The throwable is ignored, so success and failure take the same path.
        viewModel.updateVisibility(0)
        viewModel.buildItems()
    }
}
