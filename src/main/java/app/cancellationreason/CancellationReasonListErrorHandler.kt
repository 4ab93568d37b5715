/*
 * Error callback that ignores the throwable and asks the view model to refresh its state.
 */
package app.cancellationreason

class CancellationReasonListErrorHandler(
    private val viewModel: CancellationReasonListViewModel
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        viewModel.updateState()
    }
}
