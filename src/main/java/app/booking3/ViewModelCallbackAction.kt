/*
 * Dismiss callback that runs the view model's dismissAction, then posts a DismissEvent.
 */
package app.booking3

class ViewModelCallbackAction(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissAction()
        viewModel.dismissEvents.postValue(Event(MapEvent.DismissEvent))
    }
}
