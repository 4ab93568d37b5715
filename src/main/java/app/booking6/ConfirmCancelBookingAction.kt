/*
 * Runs when the user confirms cancellation: it logs the confirmation, shows the loader and cancels
 * on the IO dispatcher, and CancelBookingErrorHandler hides the loader when the job ends.
 */
package app.booking6

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmCancelBookingAction(private val viewModel: EditPrebookingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.trackCancelBooking()
        val bookingId = viewModel.booking?.id
        if (bookingId != null) {
            viewModel.loaderEvent.postValue(true)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                cancelBookingCoroutine(
                    view = viewModel,
                    bookingId = bookingId,
                )
            }.invokeOnCompletion(CancelBookingErrorHandler(viewModel))
        } else {
            // Without a booking id there is nothing to cancel, so a generic error dialog is posted
            // instead.
            viewModel.errorEvent.postValue(Event(GenericDialogErrorEvent()))
        }
    }

}
