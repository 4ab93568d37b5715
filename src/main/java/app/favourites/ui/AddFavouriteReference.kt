/*
 * Runs when the user asks to add a favourite. Analytics tracking is launched off the caller's
 * thread, the view model's refreshJob reference is cleared, and then a CUSTOM create-favourite
 * action is handed to the view model's onDeleteRequested callback.
 */
package app.favourites.ui

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.list.FavouritesListViewModel
import app.model2.UiAction
import androidx.lifecycle.viewModelScope
import app.analytics.FavouriteAddSelectedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddFavouriteReference(
    private val viewModel: FavouritesListViewModel,
) : () -> Unit {
    override fun invoke() {
        // Tracking runs on Dispatchers.IO inside viewModelScope, so the callback returns at once
        // and the event is dropped if that scope is cancelled.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.analytics.track(FavouriteAddSelectedEvent) }
        viewModel.refreshJob = null
        val action = UiAction.CreateFavourite(DomainFavouriteType.CUSTOM)
        // The action goes through onDeleteRequested, so whatever that callback does decides what
        // the user sees next.
        viewModel.onDeleteRequested.invoke(action)
    }
}
