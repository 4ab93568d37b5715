/*
 * Function object that passes each selected cancellation reason on to the view model's
 * onCancellationReasonSelected.
 */
package app.cancellationreason

import app.cancellation.CancellationReason

class OnCancellationReasonSelectedRef(
    private val receiver: CancellationReasonListViewModel
) : Function1<CancellationReason, Unit> {
    override fun invoke(p0: CancellationReason) {
        receiver.onCancellationReasonSelected(p0)
    }
}
