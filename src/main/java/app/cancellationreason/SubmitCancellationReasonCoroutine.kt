package app.cancellationreason

import app.cancellation.CancellationReason
import app.cancellation.DomainCancellationReason

import kotlinx.coroutines.CoroutineScope

/**
 * Sends the selected cancellation reason and, when a reason id is set,
 * also submits it to the cancellation API.
 */
class SubmitCancellationReasonCoroutine(
    private val viewModel: CancellationReasonListViewModel,
    private val reason: CancellationReason
) : suspend (CoroutineScope) -> Unit {

    /**
     * sendCancellation finishes before the API submit starts. Both calls pass null text, unlike
     * the free-text path.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendCancellation(DomainCancellationReason(reason, null))
        // With no reason id set, the API submit is skipped.
        viewModel.reasonId?.let { id ->
            viewModel.cancellationApi.submit(id, DomainCancellationReason(reason, null))
        }
    }
}
