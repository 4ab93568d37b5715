package app.favourites.editfavourite

import com.belronex.passengerapp.presentation.base.DeleteFavouriteErrorState
import app.network.Event

/**
 * Called when the delete job completes, whether it succeeded or failed.
 */
class DeleteErrorHandler(val viewModel: EditFavouriteViewModel) : (Throwable?) -> Unit {

    /**
     * This runs for both success and failure and ignores the throwable, so the same loader state
     * is posted every time.
     */
    override fun invoke(e: Throwable?) {
        viewModel.loaderStateEvent.postValue(Event(DeleteFavouriteErrorState))
    }

}
