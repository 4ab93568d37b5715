/*
 * Records the selected offer's id, saves that offer on the IO dispatcher, and then either rebuilds
 * the offer items on Main after a success or posts a generic error dialog after a failure.
 */
package offer

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.Event
import vb.OfferItemSelectedEvent
import vb.OfferSelectionCompletedEvent
import result.ActionResult
import app.dialog2.GenericDialogErrorEvent

internal class OfferErrorHandler(private val viewModel: OfferViewModelImpl) :
    (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        viewModel.preferredOfferId = viewModel.selectedOffer?.id

        // The save is launched without waiting, so the two analytics events below are sent before
        // it finishes.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val result = viewModel.authRepository.saveOffer(viewModel.selectedOffer)
            if (result is ActionResult.Idle) {
                // The items are rebuilt on Main because the save result arrives on IO; any other
                // result type runs neither branch.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.buildOfferItems()
                }
            } else if (result is ActionResult.Failure) {
                viewModel.unitEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }

        viewModel.trackAsync(viewModel.analytics, OfferItemSelectedEvent)
        viewModel.trackAsync(viewModel.analytics, OfferSelectionCompletedEvent)
    }
}
