/*
 * Error callback that ignores the Throwable. It posts a cancel event, sets loading to false and
 * republishes lastSelectedIndex as the pickup location count.
 */
package app.booking3

class ViewModelErrorHandler(private val viewModel: BookingViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.cancelEvents.postValue(Event(MapEvent.CancelEvent))
        viewModel.loadingState.postValue(false)
        viewModel.pickupLocationCount.postValue(viewModel.lastSelectedIndex)
    }
}
