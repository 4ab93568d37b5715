/*
 * When invoked, deletes the view model's selected favourite and does nothing if none is selected.
 * It sets visibility to 2, then on the IO dispatcher posts a loader event, tracks an analytics
 * event chosen by favourite type, and calls the delete use case. An Idle result posts a result
 * event and calls onDeleted, while a Failure resets visibility to 0 and posts a removal error
 * event. Whatever the outcome, DeleteErrorHandler posts the delete error loader state once the
 * coroutine completes.
 */
package app.favourites.editfavourite

import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.DeleteFavouriteLoaderState
import com.belronex.passengerapp.presentation.screens.favourites.editfavourite.EditFavouriteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.Event
import ub.DeleteCustomFavouriteEvent
import ub.DeleteHomeFavouriteEvent
import ub.DeleteWorkFavouriteEvent
import result.ActionResult
import app.dialog2.FavouriteRemoveError

class EditFavouriteSaveAction(
    val fragment: EditFavouriteFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val favourite = viewModel.selectedFavourite
        if (favourite != null) {
            viewModel.updateVisibility(2)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loaderStateEvent.postValue(Event(DeleteFavouriteLoaderState))
                viewModel.userRequestUseCase.track(
                    when (favourite.type) {
                        DomainFavouriteType.HOME -> DeleteHomeFavouriteEvent
                        DomainFavouriteType.WORK -> DeleteWorkFavouriteEvent
                        else -> DeleteCustomFavouriteEvent
                    }
                )
                when (val result = viewModel.deleteFavouriteUseCase.deleteFavourite(favourite)) {
                    is ActionResult.Idle -> {
                        viewModel.deleteResult.postValue(Event(PaymentPickerState))
                        viewModel.onDeleted()
                    }

                    is ActionResult.Failure -> {
                        viewModel.updateVisibility(0)
                        viewModel.unitEvent.postValue(Event(FavouriteRemoveError))
                    }

                    else -> {}
                }
            }.invokeOnCompletion(DeleteErrorHandler(viewModel))
        }
    }
}
