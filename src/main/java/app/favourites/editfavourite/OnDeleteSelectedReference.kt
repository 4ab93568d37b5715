/*
 * On a delete tap, tracks an analytics event on the IO dispatcher and, without waiting for it,
 * posts a navigation Event to deleteSelectedEvent.
 */
package app.favourites.editfavourite

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.Event
import ub.DeleteFavouriteSelectedEvent

class OnDeleteSelectedReference(val viewModel: EditFavouriteViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.userRequestUseCase.track(DeleteFavouriteSelectedEvent)
        }
        viewModel.deleteSelectedEvent.postValue(Event(EditFavouriteNavigation))
    }

}
