/*
 * Loads the prebooking, stores it on the view model and in bookingCache, then loads fleet details
 * and refreshes the UI state.
 */
package app.booking6

class FetchPreBookingCoroutine(private val viewModel: PreBookingViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.fetchBooking()
        // Only an Error shows a dialog, and dismissing it dismisses the screen; other non-success
        // results return quietly.
        if (result !is DataResult.Success) {
            if (result is DataResult.Error) {
                viewModel.errorEvent.postValue(Event(GenericDialogErrorEvent(onDismiss = DismissAction(viewModel))))
            }
            return
        }
        val prebooking = result.data
        viewModel.prebooking = prebooking
        viewModel.bookingCache.save(prebooking)
        val fleetDetailsResult = viewModel.fetchFleetDetails()
        // Failed fleet details leave fleetDetails null; the UI still updates.
        viewModel.fleetDetails = (fleetDetailsResult as? DataResult.Success)?.data
        viewModel.updateUiState(0)
    }

    class DismissAction(private val viewModel: PreBookingViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.requestDismiss()
        }
    }

}
