/*
 * Error callback that ignores the throwable and calls the view model's onSubmissionCompleted
 * instead.
 */
package app.cancellationreason

class CancellationReasonListLoadErrorHandler(
    private val viewModel: CancellationReasonListViewModel
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        viewModel.onSubmissionCompleted()
    }
}
